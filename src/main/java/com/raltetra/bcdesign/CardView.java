/*
 * Renders a profile's items onto a card view: text entries, plus the two logo entries clogo and
 * uLogo. Once setViewOnly(false) is called, touches can select, drag and rotate those items. Each
 * onDraw rebuilds the Rects hit map through drawItem, which places items by percentages of the
 * canvas size. A tap looks up Rects, toggles mSelected and seeds currentMatrix with that item's
 * position and angle, and onDown copies it into lastMatrix. onScroll and rotation restart from
 * lastMatrix on every event and write position percentages or the angle back into the item. Both
 * matrices are static, so every CardView instance shares them.
 */
package com.raltetra.bcdesign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.raltetra.bizcards.ProfileBean;
import com.raltetra.bizcards.Styles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class CardView extends View implements GestureDetector.OnGestureListener
{
	
	/**
	 * Receives the key of the item a tap just selected, or null when the tap cleared the selection
	 * by hitting the already selected item.
	 */
	public interface OnItemSelectedListener
	{
		public void onItemSelected( String item);
		
	}
	
	/**
	 * Item arrays come from this profile and are indexed by ProfileConstants; while it is null,
	 * onDraw draws nothing and Rects keeps its previous contents.
	 */
	private ProfileBean mProfile;
	/**
	 * Key of the selected item in mProfile, or null; set and toggled by onSingleTapUp and reset to
	 * null by setBusinessCardData.
	 */
	private String mSelected;
	private float mTargetScrollX;
	Context mCon;
	private int fcanvasWidth;
	private int fcanvasHeght;
	private Bitmap sampleLogo;	

	private boolean rotationOn = false;
	private Bitmap facebookIcon;
	private Bitmap twitterIcon;
	private Bitmap googleIcon;

	public boolean isRotationOn()
	{
		return rotationOn;
	}
	/**
	 * While on, onScroll moves nothing; with two or more pointers it rotates the selected item
	 * instead.
	 */
	public void setRotationOn(boolean rotationOn)
	{
		this.rotationOn = rotationOn;
	}
	/**
	 * Screen bounds of each item drawn by the last onDraw, keyed by item name; for rotated items
	 * this is the bounding box of the turned rectangle.
	 */
	HashMap<String, RectF> Rects;
	private ViewAspectRatioMeasurer varm;
	private int lastdistx;
	private int lastdisty;
	private float initialX;
	private float initialY;
	private int lastX;
	private int lastY;
	/**
	 * Zero-width and zero-height rects for the vertical and horizontal guide lines through the
	 * selected item's top-left corner.
	 */
	private Rect XmoverRect;
	private Rect YmoverRect;
	private Bitmap phoneIcon;
	private Bitmap emailIcon;
	/**
	 * Canvas centre from the last onDraw; rotation uses it as the reference point for a two-finger
	 * turn.
	 */
	private float canX;
	private float canY;
	private static Matrix currentMatrix = new Matrix();
	private static Matrix lastMatrix = new Matrix();
	RectF selectedRect;
	/**
	 * Defaults to true, so no gestures are detected until setViewOnly(false).
	 */
	private boolean mViewOnly =true;

	private Bitmap linkedInIcon;
	
	/**
	 * Returns the selected item's value array, or null when nothing is selected.
	 */
	public Object[] getCurrentItem()
	{
		return mSelected != null?mProfile.getItem(mSelected):null;
	}

	public String getMetaData()
	{
		
		return "";
	}
	

	GestureDetector mGD;

	public CardView(Context context)
	{
		super( context );
		
		mCon = context;
		init();
		
	}

	public CardView(Context context, AttributeSet attrs, int defStyle)
	{
		
		super(context, attrs, defStyle );
		mCon = context;
		if( !isInEditMode())
		{
			init();
		}
	}

	public CardView(Context context, AttributeSet attrs)
	{
		super(context, attrs );
		mCon = context;
		if( !isInEditMode())
		{
			init();
		}
	}
	
	/**
	 * The two constructors taking attributes skip this in the layout editor, which leaves Rects
	 * and mGD null there.
	 */
	public void init()
	{
		
		varm = new ViewAspectRatioMeasurer( 0.57 );

		Rects = new HashMap< String, RectF >();

		mGD = new GestureDetector( mCon, this );
		
		
		setBackgroundColor(Color.WHITE);

	}
	
	/**
	 * Does nothing without a profile; the path argument plays no part in saving.
	 */
	public void saveProfile( Uri path )
	{
		if(mProfile!=null){
			BizCardApplication.getInstance().saveProfile(mProfile);
		}
		
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		
		super.onDraw( canvas );
		if(canvas==null){
			return;
		}
		
		// Integer division before the float store: a 1081 px wide canvas gives canX 540.
		this.canX = canvas.getWidth()/2;
		this.canY = canvas.getHeight()/2;
		
		

		if( mProfile == null )
		{
			return;
		}

		// Only the items drawn now can be tapped.
		Rects.clear();
		HashMap< String, Object[] > Items = mProfile.getItems();
		// Keys come in HashMap order, so where items overlap, the later key in that order paints
		// over the earlier one.
		Object[] keys = Items.keySet().toArray();
		
		for( int i = 0; i < keys.length; i++ )
		{
			if(keys[i].equals("clogo") || keys[i].equals("uLogo")){
				
				drawItem( ( String )keys[i], mProfile.getItem((String) keys[i] ), canvas,true);
				continue;
			}
			drawItem( ( String )keys[i], mProfile.getItem((String) keys[i] ), canvas,false);
		}
		
		
		
		

	}

	/**
	 * POSX, POSY and HEIGHT in Item are percentages of canvas width and height. Each drawn item
	 * gets a Rects entry. The selected one also gets a blue outline, yellow guide lines, and
	 * selectedRect set to its box.
	 */
	private void drawItem( String name, Object[] Item, Canvas can , boolean isLogo)
	{
		int w =	fcanvasWidth = can.getWidth();
		int h =	fcanvasHeght = can.getHeight();

		
		Paint lp = new Paint();
		lp.setColor(Color.YELLOW);
		
		if(!isLogo)
		{
			// Empty text is neither drawn nor put in Rects, so such an item cannot be tapped.
			String text = (String)Item[ ProfileConstants.ITEM ];
			if(TextUtils.isEmpty( text )){
				return ;
			}
			TextPaint tp = new TextPaint( TextPaint.ANTI_ALIAS_FLAG );
			tp.setColor( getIntFromObject(Item[ ProfileConstants.COLOR ]) );
	
			tp.setColor( getIntFromObject(Item[ ProfileConstants.COLOR ]) );
			
			// HEIGHT 5 on an 800 px high canvas gives a 40 px text size.
			float txtht = h*( getIntFromObject(Item[ ProfileConstants.HEIGHT ])/ 100F );// this will give you pixel to be displayed
			tp.setTextSize( txtht*1 );
			tp.setTypeface( BizCardApplication.getInstance().getTypeface( ( String )Item[ ProfileConstants.TYPEFACE ], mCon ) );
	
			Styles st = ( Styles )Item[ ProfileConstants.STYLE ];
			
	
			if( st != null )
			{
				if( st.Italics )
				{
					tp.setTextSkewX( -.25f );
				}
	
				if( st.Bold )
				{
					tp.setFlags( tp.getFlags() | Paint.FAKE_BOLD_TEXT_FLAG );
				}
	
				if( st.UnderLine )
				{
					tp.setFlags( tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG );
				}
			}
			
			// POSX 25 on a 1200 px wide canvas gives calx 300; caly is the baseline, because
			// drawText takes it as y.
			float calx = ( getIntFromObject(Item[ ProfileConstants.POSX ]) * w ) / 100F;
			float caly = ( getIntFromObject(Item[ ProfileConstants.POSY ]) * h ) / 100F;
			
			Rect re = new Rect() ;
			Paint pt = new Paint();
			pt.setAntiAlias(true);
			
			if( st != null && st.RotateTextAngle != 0 )
			{
				
				
				// getTextBounds measures from the baseline origin, so its top is negative; the
				// pivot uses half the right and bottom offsets, in integer division, before the
				// box is shifted.
				tp.getTextBounds( text, 0,text.length(), re );
				
				float pivotx = (calx + re.right/2);
				float pivoty =(caly+ re.bottom/2);
				
				// The canvas is rotated before the text, icons and outline are drawn, so all of
				// them turn with the text until restore.
				can.save();
				can.rotate( st .RotateTextAngle,pivotx,pivoty);
	
				// Compound assignment casts back to int, so the float position is truncated into
				// the Rect.
				re.left += calx;

				re.bottom += caly;

				re.right += calx;

				re.top += caly;
				
				RectF reF = new RectF(re);
				Matrix m = new Matrix();
				// mapRect stores the axis-aligned bounding box of the rotated box, which is what
				// taps are tested against.
				m.setRotate( st .RotateTextAngle, pivotx, pivoty);
				 m.mapRect(reF);
				
				Rects.put( name, reF );
				
				//draw text
				
				can.drawText( text, calx, caly, tp );
				
				if( st.facebookIconOn && name.equals("facebook"))
				{
					if(facebookIcon==null)
					{
						facebookIcon = BitmapFactory.decodeResource( getResources(), R.drawable.facebook );
					}
					// Icon coordinates are unrotated, but the canvas is still rotated, so the icon
					// turns with the text.
					drawIcon( facebookIcon, txtht, can, re.left, re.top, tp );
				}
				if( st.googlepIconOn && name.equals("gplus"))
				{
					if(googleIcon==null)
					{
						googleIcon = BitmapFactory.decodeResource( getResources(), R.drawable.googlplus );
					}
					drawIcon( googleIcon, txtht, can, re.left, re.top, tp );
				}
				
				if( st.twitterIconOn && name.equals("twitter"))
				{
					if(twitterIcon==null)
					{
						twitterIcon = BitmapFactory.decodeResource( getResources(), R.drawable.twitter );
					}
					drawIcon( twitterIcon, txtht, can, re.left, re.top, tp );
				}
				
				
				if( name.equals( mSelected ) )
				{
					Paint p = new Paint();

					p.setColor( Color.rgb( 18, 90, 190 ) );
					p.setStrokeWidth(3);
					p.setStyle( Paint.Style.STROKE );
					can.drawRect( re, p );

					// The outline and guide lines use the unrotated box inside the rotated canvas,
					// and selectedRect keeps that unrotated box.
					XmoverRect = new Rect( re.left, 0, re.left, getHeight() );

					YmoverRect = new Rect( 0, re.top, getWidth(), re.top );

					selectedRect = new RectF(re);
					
					can.drawLine( XmoverRect.left, XmoverRect.top, XmoverRect.right, XmoverRect.bottom, lp );
					can.drawLine( YmoverRect.left, YmoverRect.top, YmoverRect.right, YmoverRect.bottom, lp );

									
				}
				can.restore();
				
			}
			else
			{
				tp.getTextBounds( text, 0, text.length(), re );
	
				re.left += calx;

				re.bottom += caly;

				re.right += calx;

				re.top += caly;
				RectF reF = new RectF(re);
				Rects.put( name, reF );
				
				if( st != null && st.facebookIconOn && name.equals("facebook"))
				{
					if(facebookIcon==null)
					{
						facebookIcon = BitmapFactory.decodeResource( getResources(), R.drawable.facebook );
					}
					drawIcon( facebookIcon, txtht, can, re.left, re.top, tp );
				}
				if( st != null && st.googlepIconOn && name.equals("gplus"))
				{
					if(googleIcon==null)
					{
						googleIcon = BitmapFactory.decodeResource( getResources(), R.drawable.googlplus );
					}
					drawIcon( googleIcon, txtht, can, re.left, re.top, tp );
				}
				
				if( st != null && st.twitterIconOn && name.equals("twitter"))
				{
					if(twitterIcon==null)
					{
						twitterIcon = BitmapFactory.decodeResource( getResources(), R.drawable.twitter );
					}
					drawIcon( twitterIcon, txtht, can, re.left, re.top, tp );
				}
				
				if( name.equals( mSelected ) )
				{
					Paint p = new Paint();

					p.setColor( Color.rgb( 18, 90, 190 ) );
					p.setStrokeWidth(3);
					p.setStyle( Paint.Style.STROKE );
					can.drawRect( reF, p );

					
					// The unrotated branch keeps selectedRect as the very RectF stored in Rects.
					XmoverRect = new Rect( (int) reF.left, 0, (int) reF.left, getHeight() );

					YmoverRect = new Rect( 0, (int) reF.top, getWidth(), (int) reF.top );

					
					can.drawLine( XmoverRect.left, XmoverRect.top, XmoverRect.right, XmoverRect.bottom, lp );
					can.drawLine( YmoverRect.left, YmoverRect.top, YmoverRect.right, YmoverRect.bottom, lp );
					
					selectedRect = reF;
				
				}
				
				// Text is drawn last here, so it paints over the selection outline.
				can.drawText( text, calx, caly, tp );
	
				
				
				}
			
			
			
			
		}//end of if is not LOGO

		if(isLogo)
		{
			String log;
			// clogo reads mProfile.mLogo and any other logo key reads mUserLogo; a null path draws
			// nothing and adds no Rects entry.
			if(name.equals("clogo"))
			{
				log = mProfile.mLogo;
				
			}
			else
			{
				log = mProfile.mUserLogo;
			}
			
			if(log!=null )
			{
				float txtht = h*( getIntFromObject(Item[ ProfileConstants.HEIGHT ])/ 100F );// this will give you pixel to be displayed
				Bitmap logo=null;

				// The logo file is decoded again on every draw; if decoding fails, sampleLogo is
				// used, and without it the item is skipped.
				try
				{
					FileInputStream fis = new FileInputStream(new File(log));
					logo = BitmapFactory.decodeStream(fis);
					fis.close();
				}
				catch( IOException e )
				{
					e.printStackTrace();
				}

				if(logo==null)
				{
					if(sampleLogo==null)
					{
						
						return;
					}
					else
					{
						logo = sampleLogo;
						
					}
				}
				
				
				
				// Scales the logo to a txtht by txtht square; when txtht truncates to 0, the
				// bitmap keeps its own size.
				if((int)txtht>0)
				{
				logo = Bitmap.createScaledBitmap( logo,(int)txtht,(int)txtht, false );//scale logo
				}
				
				float calx = ( getIntFromObject(Item[ ProfileConstants.POSX ]) * w ) / 100F;
				float caly = ( getIntFromObject(Item[ ProfileConstants.POSY ]) * h ) / 100F;
				
				Styles st = ( Styles )Item[ ProfileConstants.STYLE ];
				if( st != null && st.RotateTextAngle != 0 )
				{

					Paint pt = new Paint();
					
					// The pivot is the logo's centre, so the logo turns in place around it.
					float pivotx = (calx + logo.getWidth()/2);
					float pivoty =(caly+ logo.getHeight()/2);
					can.save();
					can.rotate( st.RotateTextAngle,pivotx,pivoty );
	
					can.drawBitmap( logo, calx, caly, pt );
					
					RectF reF = new RectF(calx,caly,calx+logo.getWidth(),caly+logo.getHeight());
					Matrix m = new Matrix();
					m.setRotate( st.RotateTextAngle, pivotx, pivoty );
					m.mapRect(reF);
					
					Rects.put( name, reF );
					
					if(name.equals(mSelected))
					{
						Paint p = new Paint();

						p.setColor( Color.rgb( 18, 90, 190 ) );
						p.setStrokeWidth(3);
						p.setStyle( Paint.Style.STROKE );
						can.drawRect( reF, p );

						
						XmoverRect = new Rect( (int) reF.left, 0, (int) reF.left, getHeight() );

						YmoverRect = new Rect( 0, (int) reF.top, getWidth(), (int) reF.top );

						can.drawLine( XmoverRect.left, XmoverRect.top, XmoverRect.right, XmoverRect.bottom, lp );
						can.drawLine( YmoverRect.left, YmoverRect.top, YmoverRect.right, YmoverRect.bottom, lp );
						
						selectedRect = reF;			
					}
					
					
					can.restore();
					
				}
				else
				{
					RectF rect = new RectF(calx,caly,calx+logo.getWidth(),caly+logo.getHeight());
					Rects.put( name, rect);
					
					if(name.equals(mSelected))
					{
						Paint p = new Paint();

						p.setColor( Color.rgb( 18, 90, 190 ) );
						p.setStrokeWidth(3);
						p.setStyle( Paint.Style.STROKE );
						can.drawRect( rect, p );

						
						XmoverRect = new Rect( (int) rect.left, 0, (int) rect.left, getHeight() );

						YmoverRect = new Rect( 0, (int) rect.top, getWidth(), (int) rect.top );

						can.drawLine( XmoverRect.left, XmoverRect.top, XmoverRect.right, XmoverRect.bottom, lp );
						can.drawLine( YmoverRect.left, YmoverRect.top, YmoverRect.right, YmoverRect.bottom, lp );
						
						selectedRect = rect;
					
					}
					
					// The bitmap is drawn after the outline, so it covers the outline's inner
					// half.
					can.drawBitmap( logo, calx, caly, lp );
				}
				
				
				
			}

			
		}//end of if is  LOGO

	}


	/**
	 * Scales the icon to a txtht square, recolours it to the text paint's colour, and draws it 8
	 * px left of the text box with its top at the box top.
	 */
	private void drawIcon(Bitmap icon , float txtht, 	Canvas can,int left,int top,Paint pt){
		
		Bitmap scaledIcon = Bitmap.createScaledBitmap( icon,
				( int )txtht,( int )txtht, false );
		scaledIcon = Utils.changeColorIcon( scaledIcon, pt.getColor() );

		can.drawBitmap( scaledIcon, left-scaledIcon.getWidth()-8, top, pt );
	}

	/**
	 * Returns the spec's size alone; preferred has no effect on the result.
	 */
	private int getMeasurement( int measureSpec, int preferred )
	{
		return MeasureSpec.getSize( measureSpec );
	}
	
		

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		
		if(mViewOnly)
		{
			return super.onTouchEvent(event);//so no need to detect gestures here.
		}
		// ACTION_DOWN records initialX and initialY; every event, including that one, then goes to
		// the gesture detector.
		int actionmasked = event.getActionMasked();

		switch( actionmasked )
		{
			case MotionEvent.ACTION_DOWN:

				initialX = event.getX();
				initialY = event.getY();

			
				break;
		}
		
		return mGD.onTouchEvent( event );
		
	}

	private int measureWidth( int measureSpec )
	{
		int preferred = getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth();
		return getMeasurement( measureSpec, preferred );
	}

	private int measureHeight( int measureSpec )
	{
		int preferred = getPaddingTop() + getPaddingBottom() + getSuggestedMinimumHeight();
		return getMeasurement( measureSpec, preferred );
	}

	@Override
	protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
	{
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
		
		int width = getMeasuredWidth();

		int height = getMeasuredHeight();
		
		int widthWithoutPadding = width - getPaddingLeft() - getPaddingRight();

		int heigthWithoutPadding = height - getPaddingTop() - getPaddingBottom();

		// 1.5294118 is the fixed width-to-height ratio. With no padding, 1000x1000 gives maxWidth
		// 1529 and maxHeight 653, so the height shrinks to 653; 1000x500 gives maxWidth 764, so
		// the width shrinks to 764.
		int maxWidth = (int) (heigthWithoutPadding * 1.5294118F);



		int maxHeight = (int) (widthWithoutPadding / 1.5294118F);



		if (widthWithoutPadding > maxWidth) {

		width = maxWidth + getPaddingLeft() + getPaddingRight();

		} else {

		height = maxHeight + getPaddingTop() + getPaddingBottom();

		}

		setMeasuredDimension(width, height);
		
		
		
	}

	@Override
	public boolean onDown( MotionEvent motionEvent )
	{
		// Snapshot of the matrix at gesture start; onScroll and rotation restart from it on every
		// event, so their changes never compound.
		lastMatrix.set(currentMatrix);	
		return true;
	}

	@Override
	public void onShowPress( MotionEvent motionEvent )
	{

	}

	@Override
	public boolean onSingleTapUp( MotionEvent motionEvent )
	{
		float x = motionEvent.getX();
		float y = motionEvent.getY();
		
		RectF r ;
		String sel;
		// Values and keys come from two separate arrays by the same index, which relies on a
		// HashMap iterating both views in the same order. Every rect holding the tap is handled in
		// turn, so with overlapping items the last hit decides mSelected, and the listener fires
		// once per hit.
		for( int i = 0; i < Rects.values().toArray().length; i++ )
		{
			if( ( ( RectF )Rects.values().toArray()[ i ] ).contains( x, y ) )
			{
				sel = ( String )Rects.keySet().toArray()[i];
				if(sel.equals(mSelected)){
					mSelected = null;	
				}else{
					 mSelected = sel;
					 r = ( RectF )Rects.values().toArray()[ i ];
					 // A drag's onDown copies currentMatrix, so the item's own position goes there.
					 currentMatrix.setTranslate( getIntFromObject(getCurrentItem()[ ProfileConstants.POSX ]) * getWidth() / 100F, getIntFromObject(getCurrentItem()[ ProfileConstants.POSY ]) * getHeight() / 100F );
					 Styles st = ( Styles )getCurrentItem()[ ProfileConstants.STYLE ];
					 // An item without a Styles entry is drawn unrotated. getRotationFromMatrix reads
					 // the matrix's angle negated, so the stored angle goes in negated.
					 currentMatrix.preRotate( st == null ? 0 : -st.RotateTextAngle);
				}
				
				if(onItemSelectedListener!=null)
				{
					onItemSelectedListener.onItemSelected(mSelected);
				}
				Log.w( "BizCards", mSelected + " is selected!" );
			}
		}
		
		
		
		// Redraws even when the tap hit nothing and the selection stayed unchanged.
		invalidate();
		return true;
	}
	

	@Override
	public boolean onScroll( MotionEvent e1, MotionEvent e2, float v, float v2 )
	{
		
		if(isRotationOn()){ 
			if(e2.getPointerCount()>1){
				rotation(e2);	
			}
			
			return true;
		}
		if( !TextUtils.isEmpty( mSelected ) )
		{

			Object[] current = mProfile.getItem(mSelected);
			
			// e1 is the down event, so distx and disty are the total movement since the press,
			// added to the snapshot.
			currentMatrix.set(lastMatrix);
			
			
			float sy = e2.getY();
			float sx = e2.getX();
			float distx = sx - e1.getX();
			float disty = sy - e1.getY();
			
			
			if(current!=null ){
				currentMatrix.postTranslate(distx, disty);
				float val[] = new float[9];
				currentMatrix.getValues(val);
				float x = val[Matrix.MTRANS_X];
				float y = val[Matrix.MTRANS_Y];
				// Back to percentages, truncated to int: translate 300 on a 1200 px width gives
				// POSX 25, so dragging moves in whole-percent steps.
				y = (y/getHeight())*100F;
				x = (x/getWidth())*100F;
				
				current[ProfileConstants.POSX] = (int)x;
				current[ProfileConstants.POSY] = (int)y;
				mProfile.putItem(mSelected,current);
				invalidate();
			}
			
			
			
			
			
		}

		return true;

	}

	@Override
	public void onLongPress( MotionEvent motionEvent )
	{

	}


	@Override
	public boolean onFling( MotionEvent motionEvent, MotionEvent motionEvent2, float v, float v2 )
	{

		return true;

	}

	/**
	 * Writes the colour into the selected item and redraws; this does nothing without a selection.
	 */
	public void setCurrentColor( int currentColor )
	{
		if( mSelected != null )
		{
			Object[] item = mProfile.getItem( mSelected );
			item[ ProfileConstants.COLOR ] =  currentColor;
			mProfile.putItem(mSelected,item);
			invalidate();
		}
	}

	public String getSelected()
	{
		return mSelected;
	}

	/**
	 * The size goes into HEIGHT, so it is a percentage of canvas height, not pixels.
	 */
	public void setCurrentFontSize( int currentFontSize )
	{
		if( mSelected != null )
		{
			Object[] item = mProfile.getItem( mSelected );
			if(item != null)
			{
				item[ ProfileConstants.HEIGHT ] = currentFontSize;
				mProfile.putItem(mSelected,item);
				invalidate();
			}
			
		}

	}

	public ProfileBean getBusinessCardData()
	{
		return mProfile;
	}

	/**
	 * Clears the selection first. The background comes from assets under Bgs/; if that fails to
	 * decode, it comes from the mBackground file path, and with no asset name from that path
	 * alone. Otherwise a blank 1200x800 bitmap is used. A null profile changes only the fields and
	 * triggers no redraw.
	 */
	public void setBusinessCardData( ProfileBean profile )
	{

		mProfile = profile;
		mSelected = null;
		Bitmap bmp = null;
		if( mProfile != null )
		{
			if( !TextUtils.isEmpty( mProfile.mBackgroundAsset ) )
			{
				try
				{
					InputStream in = mCon.getAssets().open( "Bgs/" + mProfile.mBackgroundAsset );
					bmp = BitmapFactory.decodeStream( in );
					in.close();
				}
				catch( IOException e1 )
				{
					e1.printStackTrace();
				}

				if( bmp != null )
				{
					setBackgroundDrawable( new BitmapDrawable( getResources(), bmp ) );
				}
				else if( !TextUtils.isEmpty( profile.mBackground ) )
				{

					try
					{
						// The stream only proves the file exists: a missing file throws before
						// setBackgroundDrawable, which leaves the previous background in place.
						FileInputStream fis = new FileInputStream( new File( profile.mBackground ));
						Drawable dr = Drawable.createFromPath( mProfile.mBackground );
						setBackgroundDrawable( dr );
						fis.close();
						Log.w( "Bizcards", "File path background is set" );
					}
					catch( FileNotFoundException e )
					{
						e.printStackTrace();
					}
					catch(NullPointerException e){
						e.printStackTrace();
					}
					catch( Exception e1 )
					{
						e1.printStackTrace();
					}

				}
			}
			else if( !TextUtils.isEmpty(profile.mBackground) )
			{

				try
				{
					FileInputStream fis = new FileInputStream( new File( profile.mBackground ) );
					Drawable dr = Drawable.createFromPath( mProfile.mBackground );
					setBackgroundDrawable( dr );
					fis.close();
					Log.w( "Bizcards", "File path background is set" );
				}
				catch( FileNotFoundException e )
				{
					e.printStackTrace();
				}
				catch(NullPointerException e){
					e.printStackTrace();
				}
				catch( Exception e1 )
				{
					e1.printStackTrace();
				}
				
			}
			else
			{
				Bitmap b = Bitmap.createBitmap( 1200, 800, Bitmap.Config.RGB_565 );
				setBackgroundDrawable( new BitmapDrawable( getResources(), b ) );
			}

			// The sample fallback is loaded only when a sample resource is set and a company logo
			// path exists; otherwise drawItem skips logos that fail to decode.
			if( mProfile.Samplelogo != -1  && !TextUtils.isEmpty(mProfile.mLogo) )
			{
				sampleLogo = BitmapFactory.decodeResource( getResources(), mProfile.Samplelogo );
			}
			else
			{
				sampleLogo = null;
			}

			invalidate();

		}

	}
	public void setOnItemSelectedListener( OnItemSelectedListener oisl )
	{
		onItemSelectedListener = oisl;

	}

OnItemSelectedListener onItemSelectedListener;


	
	/**
	 * Returns degrees in [0, 360): atan2(1, -1) gives 135, and x 0 with y -1 gives -90, which
	 * becomes 270.
	 */
	double ComputeAngle( float x, float y )
	{
	    // convert to degrees
		double result = 180/Math.PI*Math.atan2(y, x);
		 // convert 0   +-180 to 0  - 360
	    if(result < 0)
	    { 
	        result += 360;
	 
	    }
	 
	 
	    return result;
	}
		
	private void rotation( MotionEvent event )
	{

		
		if(event.getPointerCount()<2){
			return ;
		}	
		
		currentMatrix.set(lastMatrix);
		MotionEvent.PointerCoords oneCoord = new MotionEvent.PointerCoords();
		event.getPointerCoords(0,  oneCoord );

		MotionEvent.PointerCoords twoCoord = new MotionEvent.PointerCoords();
		event.getPointerCoords(1,  twoCoord );
		
		// Pointer 0 minus pointer 1, with y flipped so up is positive; an exactly horizontal or
		// vertical vector returns without rotating.
		float x = event.getX() - twoCoord.x;
		float y = twoCoord.y-event.getY();
		if(x==0||y==0){
			return ;
		}
		double angleB = ComputeAngle(x,y);
		// Reference vector from the second pointer to the canvas centre, y flipped likewise. The
		// item turns by the difference between the two angles.
		x = canX - twoCoord.x;
		y = twoCoord.y - canY;
		double angleA = ComputeAngle(x,y);
		if(getCurrentItem()==null){
			return ;
		}
		Styles st = ( Styles )getCurrentItem()[ ProfileConstants.STYLE ];
		if(st == null){
			return;
		}
		// Turned about the item's own position, which the matrix keeps for a later drag.
		currentMatrix.preRotate( (int)(angleB-angleA));

		// The new angle goes into the same Styles object the item holds, so the next onDraw shows
		// it.
		st.RotateTextAngle = getRotationFromMatrix(currentMatrix);
		getCurrentItem()[ ProfileConstants.STYLE ]=st;

		
		invalidate();
		


	}

	
	/**
	 * For a rotation by t, MSCALE_X is cos t and MSKEW_X is -sin t, so this returns -t rounded:
	 * preRotate(-30) reads back as 30.
	 */
	public int getRotationFromMatrix( Matrix mat )
	{
		int result = 0 ;
		if(mat!=null)
		{
			float val[] = new float[9];
			mat.getValues( val );
			float a = val[ Matrix.MSCALE_X ];
			float b = val[ Matrix.MSKEW_X ];

			result = (int)Math.round(Math.atan2(b, a) * (180 / Math.PI));

		}
		return result;

	}

/**
 * Doubles are truncated, so 12.9 gives 12, and Integers pass through. A null value throws
 * NullPointerException, and any other type throws ClassCastException from the second cast.
 */
private int getIntFromObject( Object obj )
	{
			int result;
			try{
			
			Double l = (Double )obj ;
			result = l.intValue();
			}catch(ClassCastException e){
				result = ( (Integer) obj).intValue();
			}
			return result;
	}
	public void setViewOnly( boolean b )
	{
		mViewOnly = b;
		
	}
	
	/**
	 * Recycled icons are decoded again on the next draw, but sampleLogo returns only through
	 * setBusinessCardData. Clearing the background's callback drops its reference to this view.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		//recycle bitmaps
		if(sampleLogo != null)
		{
			sampleLogo.recycle();
			sampleLogo = null;
		
			
		}
		if(facebookIcon != null)
		{
			facebookIcon.recycle();
			facebookIcon = null;
		
			
		}if(twitterIcon != null)
		{
			twitterIcon.recycle();
			twitterIcon = null;
		
			
		}if(googleIcon != null)
		{
			googleIcon.recycle();
			googleIcon = null;
		
			
		}
		if( getBackground() != null )
		{
			getBackground().setCallback( null );
		}
		
		super.onDetachedFromWindow();
		
	}



}
