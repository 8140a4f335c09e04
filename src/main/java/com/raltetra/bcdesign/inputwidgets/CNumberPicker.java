/*
 * Adds a NumberPicker ranging from 3 to 70 above the InputWidget's button column and stores each
 * picked value as the widget's answer. setCustomNumber sets a value from code and stores it
 * without notifying the value listener, because isUser is false during the update.
 */
package com.raltetra.bcdesign.inputwidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.raltetra.bcdesign.Utils;

public class CNumberPicker extends InputWidget {

	public CNumberPicker(Context context) {
		super(context);
		init(context);
	}

	public CNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			init(context);
		}
	}

	public CNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (!isInEditMode()) {
			init(context);
		}
	}

	private NumberPicker np;

	@TargetApi(11)
	public void init(Context con) {

		np = new NumberPicker(con);
		np.setMaxValue(70);
		np.setMinValue(3);

		// The picker is 44 dp wide, converted to pixels, and as tall as its content.
		np.setLayoutParams(new ViewGroup.LayoutParams(Utils.dpToPx(44.0F,
				con.getResources()), ViewGroup.LayoutParams.WRAP_CONTENT));
		// Index 0 places the picker above the edit, delete and rotate buttons that the superclass
		// has already added.
		addView(np, 0);

		np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldValue,
					int newValue) {

				setAnswer(newValue);
			}
		});
	}
	
	@TargetApi(11)
	public void setCustomNumber(int customNumber){
		// With isUser false, setAnswer stores the value but does not call the value listener.
		isUser = false;
		np.setValue(customNumber);
		// Stores the value the picker actually holds after setValue, rather than customNumber
		// itself.
		setAnswer(np.getValue());
		// Leaves isUser true afterwards, even if it was false before the call.
		isUser = true;
	}

}
