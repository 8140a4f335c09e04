/*
 * Base vertical layout that stacks edit, delete and rotate-toggle buttons and forwards their
 * presses as Action values to a single OnActionLitener. Subclasses pass values through setAnswer,
 * which stores each one and hands it to the OnValueChangedListner only while the public isUser
 * flag is true. The rotate toggle reports ACTION_ROTATE on every checked change, including when
 * resetRotation unchecks it. In the layout-editor preview no buttons are added.
 */
package com.raltetra.bcdesign.inputwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.raltetra.bcdesign.R;

public abstract class InputWidget extends LinearLayout {

	public OnActionLitener getOnActionLitener() {
		return onActionLitener;
	}

	public void setOnActionLitener(OnActionLitener onActionLitener) {
		this.onActionLitener = onActionLitener;
	}

	private OnValueChangedListner onValueChangedListner;

	/**
	 * The rotate toggle is kept as a field so resetRotation can uncheck it; the edit and delete
	 * buttons use local variables of the same name.
	 */
	private ToggleButton ib;

	private OnActionLitener onActionLitener;

	public InputWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			addButtons();
		}
	}

	public InputWidget(Context context) {
		super(context);
		if (!isInEditMode()) {
			addButtons();
		}
	}

	@TargetApi(11)
	public InputWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			addButtons();
		}
	}

	public enum Action {
		ACTION_EDIT, ACTION_DELETE, ACTION_UNKOWN,ACTION_ROTATE
	}

	private Object mAnswer;

	/**
	 * Starts false, so setAnswer notifies no listener until isUser is set true; CNumberPicker sets
	 * it true only through setCustomNumber.
	 */
	public boolean isUser;

	void addButtons() {

		// Buttons are added in call order, so the column reads edit, delete, rotate from the top.
		addEditButton();
		addDeleteButton();

		setOrientation(LinearLayout.VERTICAL);

		ib = new ToggleButton(getContext());
		ib.setBackgroundResource(R.drawable.circle_btn);
		ib.setTextColor(Color.WHITE);
		ib.setTextOff("off");
		ib.setTextOn("on");

		ib.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.ic_action_rotate));

		ib.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				
				// Swaps the bottom icon to match the checked state, while the toggle shows its own
				// on/off text.
				if (isChecked) {
					ib.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.ic_action_rotate_on));
				} else {
					ib.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.ic_action_rotate));
				}
				
				// The action does not say whether rotation was turned on or off.
				if(onActionLitener != null)
				onActionLitener.onAction(Action.ACTION_ROTATE);
			}
		});
		addView(ib);

	}

	void addEditButton() {

		ImageButton ib = new ImageButton(getContext());
		ib.setBackgroundResource(R.drawable.circle_btn);

		ib.setImageResource(R.drawable.ic_action_edit);

		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onActionLitener != null) {
					onActionLitener.onAction(Action.ACTION_EDIT);
				}

			}
		});
		addView(ib);

	}

	void addDeleteButton() {

		ImageButton ib = new ImageButton(getContext());
		ib.setBackgroundResource(R.drawable.circle_btn);

		ib.setImageResource(R.drawable.ic_action_name);
		ib.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onActionLitener != null) {
					onActionLitener.onAction(Action.ACTION_DELETE);
				}

			}
		});
		addView(ib);

	}

	public interface OnActionLitener {

		void onAction(Action a);
	}

	public void setAnswer(Object ans) {
		mAnswer = ans;

		// The answer is stored even when no listener is told.
		if (onValueChangedListner != null && isUser){
			onValueChangedListner.onValueChaged(mAnswer);
		}
		
	}

	public Object getAnswer() {

		return mAnswer;
	}
	
	public void resetRotation(){
		// Unchecking a toggle that is already off fires no change, so ACTION_ROTATE is reported
		// only when the toggle was on.
		ib.setChecked(false);
	}


	public OnValueChangedListner getOnValueChangedListner() {
		return onValueChangedListner;
	}

	public void setOnValueChangedListner(
			OnValueChangedListner onValueChangedListner) {
		this.onValueChangedListner = onValueChangedListner;
	}

	public interface OnValueChangedListner {

		void onValueChaged(Object value);
	}

}
