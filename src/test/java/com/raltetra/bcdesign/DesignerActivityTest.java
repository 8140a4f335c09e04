/*
 * Robolectric tests that drive DesignerActivity through its buttons, synthetic touches on the card
 * and the CNumberPicker's children. They check what ends up in the active ProfileBean, in the
 * database, among the started activities and in files on external storage. The helpers build
 * single-pointer, two-pointer and dragged MotionEvents and dispatch them straight to the card.
 * Drawing a frame first gives the card its card.Rects rectangles, which taps are matched against.
 */
package com.raltetra.bcdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raltetra.bcdesign.data.MyDB;
import com.raltetra.bcdesign.inputwidgets.CNumberPicker;
import com.raltetra.bizcards.ProfileBean;
import com.raltetra.bizcards.Styles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DesignerActivityTest {

	private DesignerActivity designer;
	private CardView card;

	/** Starts the designer on a card holding one name item, drawn once so it can be tapped. */
	private void startWithName() {
		ProfileBean bean = new ProfileBean();
		// The later checks start from an x and a height of 10 and a y of 20.
		bean.putItem(ProfileConstants.NAME, new Object[] { "Ann Lee", "", Color.BLACK,
				new Styles(), 10, 20, null, 10 });
		BizCardApplication.getInstance().setActiveProfileBean(bean);
		designer = Robolectric.setupActivity(DesignerActivity.class);
		card = (CardView) designer.findViewById(R.id.card_view);
		draw(card);
	}

	/** Draws a frame of the view, as the screen would. */
	private void draw(View v) {
		// The bitmap takes the view's size, so a view with zero width or height cannot be drawn
		// here.
		v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The down time and event time are the same, and the event goes straight to the card
		// rather than through the window.
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A two-finger touch event: pointer 0 at (x0, y0), pointer 1 at (x1, y1). */
	private void touch(int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] p = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Pointer 0 keeps the default id 0; pointer 1 gets id 1 so the two fingers can be told
		// apart.
		p[1].id = 1;
		MotionEvent.PointerCoords[] c = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		c[0].x = x0;
		c[0].y = y0;
		c[1].x = x1;
		c[1].y = y1;
		long now = SystemClock.uptimeMillis();
		// Pointer count 2, no meta or button state, x and y precision 1, and device, edge flags,
		// source and flags all 0.
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** Puts pointer 1 above-left of the centre, then moves pointer 0 to (x, y) in rotation mode. */
	private void turn(float x, float y) {
		int cx = card.getWidth() / 2, cy = card.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, cx + 40, cy + 40);
		// Pointer index 1 is shifted into the action so the card sees the second finger go down.
		touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				cx + 40, cy + 40, cx - 40, cy - 40);
		// Pointer 1 stays put while pointer 0 leaves its start at (cx + 40, cy + 40), a point on
		// the line from pointer 1 through the centre.
		touch(MotionEvent.ACTION_MOVE, x, y, cx - 40, cy - 40);
	}

	/** Drags one finger from (x, y) by (dx, dy) in four moves. */
	private void drag(float x, float y, float dx, float dy) {
		long down = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			// All events share one down time and are 10 ms apart. With dx 100 the moves land at
			// 25, 50, 75 and 100.
			card.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
					x + dx * i / 4, y + dy * i / 4, 0));
		}
		card.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	private RectF tapName() {
		// Copied, so the returned rectangle keeps the name's spot as it was before the redraw
		// below.
		RectF r = new RectF(card.Rects.get(ProfileConstants.NAME));
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		draw(card);
		return r;
	}

	private Object[] name() {
		return card.getBusinessCardData().getItem(ProfileConstants.NAME);
	}

	@Test
	public void templatesShowOneCardPerProfileAndPickTheShownCard() {
		// The rows are written before the activity starts. The same ContentValues is reused, so
		// the second row has both the new name and the company.
		MyDB db = new MyDB(BizCardApplication.getInstance());
		db.open();
		ContentValues cv = new ContentValues();
		cv.put(ProfileConstants.NAME, "Ann Lee");
		db.insertBcProfile(cv);
		cv.put(ProfileConstants.NAME, "Bo Ray");
		cv.put(ProfileConstants.COMPANY, "Ray Ltd");
		long id = db.insertBcProfile(cv);
		db.close();
		designer = Robolectric.setupActivity(DesignerActivity.class);
		designer.findViewById(R.id.btn_templates).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		ListView list = (ListView) d.findViewById(R.id.DlistView);
		assertEquals(2, list.getCount());
		// Position 1 is the second inserted profile, so the picked bean must carry that profile's
		// id and company.
		shadowOf(list).performItemClick(1);
		ProfileBean picked = BizCardApplication.getInstance().getActiveProfileBean();
		assertEquals(id, picked.getID());
		assertEquals("Ray Ltd", picked.getItem(ProfileConstants.COMPANY)[ProfileConstants.ITEM]);
		d.dismiss();
		// Runs the posted dismiss callback, which calls showActiveProfile; the card must then hold
		// the very bean that was picked.
		shadowOf(Looper.getMainLooper()).idle();
		card = (CardView) designer.findViewById(R.id.card_view);
		assertSame(picked, card.getBusinessCardData());
	}

	@Test
	public void templatesWithoutProfilesShowAnEmptyList() {
		designer = Robolectric.setupActivity(DesignerActivity.class);
		designer.findViewById(R.id.btn_templates).performClick();
		// With no rows the beans array is empty, but the dialog still opens with an empty list.
		assertEquals(0, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.DlistView)).getCount());
	}

	@Test
	public void buttonsOpenTheOtherScreens() {
		designer = Robolectric.setupActivity(DesignerActivity.class);
		designer.findViewById(R.id.btn_share).performClick();
		designer.findViewById(R.id.btn_info).performClick();
		((CNumberPicker) designer.findViewById(R.id.number_picker)).getChildAt(1).performClick();
		// The latest start comes first.
		for (Class<?> screen : new Class<?>[] { ProfileActivity.class, InfoActivity.class,
				ShareBcActivity.class }) {
			// Picker child 1 is the edit action, hence ProfileActivity comes first.
			assertEquals(screen.getName(),
					shadowOf(designer).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void cardSelectsDragsRestylesAndSaves() throws Exception {
		startWithName();
		RectF r = tapName();
		assertEquals(ProfileConstants.NAME, card.getSelected());
		// Selecting the name fed its height of 10 into the NumberPicker, which is the picker's
		// child 0.
		assertEquals(10, ((NumberPicker) ((CNumberPicker) designer.findViewById(R.id.number_picker))
				.getChildAt(0)).getValue());

		// Drags from the rectangle's corner by a fifth of the card's width and height. Each fifth
		// adds 20 to the stored position, within 1 for rounding, so x goes from 10 to 30 and y
		// from 20 to 40.
		drag(r.left, r.top, card.getWidth() / 5F, card.getHeight() / 5F);
		assertEquals(30, (Integer) name()[ProfileConstants.POSX], 1);
		assertEquals(40, (Integer) name()[ProfileConstants.POSY], 1);

		// Both setters act on the selected name item.
		card.setCurrentColor(Color.RED);
		card.setCurrentFontSize(20);
		assertEquals(Color.RED, name()[ProfileConstants.COLOR]);
		assertEquals(20, name()[ProfileConstants.HEIGHT]);

		designer.findViewById(R.id.btn_save).performClick();
		File[] jpegs = new File(Environment.getExternalStorageDirectory(), "Bizcards").listFiles();
		// Exactly one JPEG is expected, so the Bizcards folder must start empty.
		assertEquals(1, jpegs.length);
		assertEquals("Saved " + jpegs[0].getName(), ShadowToast.getTextOfLatestToast());
		// The saved image has the card's own width.
		assertEquals(card.getWidth(), BitmapFactory.decodeStream(new FileInputStream(jpegs[0])).getWidth());
		File[] beans = new File(Constants.SDCARD_PATH).listFiles();
		// The bean file is read back with Java serialization, and the saved copy keeps the name
		// text.
		ProfileBean saved = (ProfileBean) new ObjectInputStream(new FileInputStream(beans[0])).readObject();
		assertEquals("Ann Lee", saved.getItem(ProfileConstants.NAME)[ProfileConstants.ITEM]);
	}

	@Test
	public void fieldListShowsValuesAndMarksEmptyOnes() {
		startWithName();
		ListView list = (ListView) designer.findViewById(R.id.items_list);
		// Row 0 is the name field and row 1 the company field. The company is unset, so its row
		// shows the red empty marker.
		TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.ItemItemTV);
		TextView company = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.ItemItemTV);
		assertEquals("Ann Lee", name.getText().toString());
		assertEquals("---< Empty >---", company.getText().toString());
		assertEquals(Color.RED, company.getCurrentTextColor());
	}

	@Test
	public void pickerResizesRotatesAndDeletes() {
		startWithName();
		CNumberPicker picker = (CNumberPicker) designer.findViewById(R.id.number_picker);
		RectF r = tapName();
		// Setting the number in code leaves the item's height at 10; only a change made through
		// the NumberPicker reaches onValueChaged.
		picker.setCustomNumber(40);
		assertEquals(10, name()[ProfileConstants.HEIGHT]);
		NumberPicker np = (NumberPicker) picker.getChildAt(0);
		np.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		// Idling for a second lets the picker finish its step before its value is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		draw(picker);
		assertEquals(41, np.getValue());
		assertEquals(41, name()[ProfileConstants.HEIGHT]);

		// Child 3 toggles rotation and child 2 deletes. Selecting the name again turns rotation
		// back off.
		picker.getChildAt(3).performClick();
		assertTrue(card.isRotationOn());
		tapName();
		assertFalse(card.isRotationOn());
		tapName();
		picker.getChildAt(2).performClick();
		assertNull(name());
		draw(card);
		// Once the item is deleted, tapping its old spot selects nothing, on the first tap and on
		// a repeat.
		for (int i = 0; i < 2; i++) {
			touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
			touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
			assertNull(card.getSelected());
		}
	}

	@Test
	public void redrawingALogoLeavesNoFileOpen() throws Exception {
		startWithName();
		File logo = new File(designer.getCacheDir(), "logo.png");
		FileOutputStream out = new FileOutputStream(logo);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		card.getBusinessCardData().setLogo(logo.getPath());
		draw(card);
		// Counts this process's open descriptors through /proc/self/fd before twenty redraws of
		// the logo and again after them, allowing a difference of up to 5.
		int open = new File("/proc/self/fd").list().length;
		for (int i = 0; i < 20; i++) {
			draw(card);
		}
		assertEquals(open, new File("/proc/self/fd").list().length, 5);
	}

	@Test
	public void twoFingersTurnAnItemThatKeepsItsPlaceAndAngle() {
		startWithName();
		RectF r = tapName();
		CNumberPicker picker = (CNumberPicker) designer.findViewById(R.id.number_picker);
		picker.getChildAt(3).performClick();
		// Pointer 0 turns a quarter clockwise from the line from pointer 1 to the centre.
		int cx = card.getWidth() / 2, cy = card.getHeight() / 2;
		turn(cx - 80, cy);
		assertEquals(90, ((Styles) name()[ProfileConstants.STYLE]).RotateTextAngle);

		picker.getChildAt(3).performClick();
		// With rotation off again, a horizontal drag of a fifth moves x from 10 to 30 and leaves y
		// at 20.
		drag(r.left, r.top, card.getWidth() / 5F, 0);
		assertEquals(30, (Integer) name()[ProfileConstants.POSX], 1);
		assertEquals(20, (Integer) name()[ProfileConstants.POSY], 1);

		// Picked again, pointer 0 on the line to the centre keeps the angle.
		draw(card);
		tapName();
		tapName();
		picker.getChildAt(3).performClick();
		turn(cx, cy);
		assertEquals(90, ((Styles) name()[ProfileConstants.STYLE]).RotateTextAngle);
	}

	@Test
	public void aCardWithoutStyleOrBackgroundSelectsAndCloses() throws Exception {
		ProfileBean bean = new ProfileBean();
		// The card gets a background asset name, an empty file as its background image and a null
		// style slot. It must still draw and select, and the activity must get through pause, stop
		// and destroy.
		bean.mBackgroundAsset = "none.jpg";
		File text = new File(BizCardApplication.getInstance().getCacheDir(), "bg.txt");
		new FileOutputStream(text).close();
		bean.mBackground = text.getPath();
		bean.putItem(ProfileConstants.NAME, new Object[] { "Ann Lee", "", Color.BLACK, null, 10, 20, null, 10 });
		BizCardApplication.getInstance().setActiveProfileBean(bean);
		org.robolectric.android.controller.ActivityController<DesignerActivity> c =
				Robolectric.buildActivity(DesignerActivity.class).setup();
		designer = c.get();
		card = (CardView) designer.findViewById(R.id.card_view);
		draw(card);
		tapName();
		assertEquals(ProfileConstants.NAME, card.getSelected());
		c.pause().stop().destroy();
	}
}
