/*
 * Abstract Activity base that exposes shared drawing state (bitmaps, a short pixel buffer, canvas,
 * paint, a semaphore, scale percentages) as public fields, while subclasses supply touch handling
 * and the game update and process steps; this class neither calls those methods nor initializes
 * the fields.
 */
package com.zentelin.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.nio.ShortBuffer;
import java.util.concurrent.Semaphore;

public abstract class QtGame extends Activity
{
	public    Bitmap m_screenBitmap;
	public    ShortBuffer m_screenbuffer;
	public 	  Canvas    m_canvas;
	public    Paint     m_paint;
	public    Rect      rcScreen;
	public    Semaphore m_semaphore;
	public    float     m_percent_x;
	public 	  float     m_percent_y;
	public    Bitmap    m_BitmapBG;
	public    Bitmap    m_BitmapBG2;
	public    Bitmap    m_Bitmap_Banner;
    /**
     * These statics are shared by every instance rather than held per activity.
     */
    public    static boolean m_bScaled;
	public    static int     m_nStartPosX;
	public 	  static int     m_nScreenWidth;
	public 	  static int     m_nScreenHeight;
	
	public abstract void   handleTouchEvent( MotionEvent event );
	public abstract void   UpdateGame();
	public abstract void   ProcessGame();
		
	private   int     m_nInterval;

	/**
	 * The stored int widens to long on return and is zero until setInterval runs.
	 */
	public    long getInterval( )
	{
		return m_nInterval;
	}

	public    void setInterval( int nDelay )
	{
		m_nInterval = nDelay;
	}
}
