/*
 * Drives a fixed-rate game loop on a SurfaceView. A java.util.Timer runs QtTimerTask every
 * m_game.getInterval() ms, and each run advances the game and then draws its off-screen bitmap
 * onto the surface. The bitmap is scaled through a Matrix when QtGame.m_bScaled is set. Each tick
 * holds m_game.m_semaphore across both update and draw, so other holders of that semaphore never
 * see a half-processed frame. setApplication must be called before setTimer or any touch event,
 * since both use m_game, and surfaceDestroyed stops the timer so no tick draws to a surface that
 * is gone.
 */
package com.zentelin.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class QtGameView extends SurfaceView implements SurfaceHolder.Callback 
{    
	public    Timer 			m_timer;	
	public    QtTimerTask 		m_timerTask;
    public    SurfaceHolder 	m_surfaceHolder;
    private   QtGame 				m_game;  
    public    Matrix  matrix;
	
	/**
	 * Each tick runs on the Timer's background thread, not on the UI thread.
	 */
	class QtTimerTask extends TimerTask 
	{ 
		public void run( )
		{ 		   
		   Canvas	 c = null;	
		   
		   try 
		   {
			   // Taken before processing so game state and m_screenBitmap stay fixed until the
			   // frame is drawn; the finally block releases it on every exit path.
			   m_game.m_semaphore.acquire();
			   
			   ProcessGame();
			   
			   // lockCanvas returns null while the surface isn't ready; the game still advances
			   // that tick, but nothing is drawn.
			   c = m_surfaceHolder.lockCanvas(null);			   
			   synchronized (m_surfaceHolder) 
			   {
				   if(c!=null) 
				   { 
					   if(QtGame.m_bScaled == false)
						   c.drawBitmap(m_game.m_screenBitmap, QtGame.m_nStartPosX, 0, null);
					   else
					   {
						   // The matrix is set before drawing, so the x offset is scaled too: with
						   // percents of 1.5, a 320x480 bitmap covers 480x720 and m_nStartPosX
						   // moves by 1.5 times its value.
						   matrix.setScale(m_game.m_percent_x,m_game.m_percent_y); 
						   c.setMatrix(matrix); 
						   c.drawBitmap(m_game.m_screenBitmap, QtGame.m_nStartPosX, 0, null);		   		
						   c.save();            
						   c.restore();
					   }
				   }
			   }
			   
			}			
			catch(Exception ex) 
			{
				ex.printStackTrace();
			} 
	        finally 
	        {
				if ( c != null ) 
				{
					// Posts only when a canvas was locked, so each lockCanvas gets exactly one
					// unlock even if drawing threw.
					m_surfaceHolder.unlockCanvasAndPost(c);
				}
				
				m_game.m_semaphore.release();
	        }
		}

	   void ProcessGame()
	   {					   
			m_game.ProcessGame();
			m_game.UpdateGame();
	   }
	}
  
    /**
     * Used when the interval changes, because a running Timer keeps the period it was scheduled
     * with.
     */
    public void resetTimer()
	{
		cancelTimer();
		
		setTimer();
	}
     
	public void setTimer()
	{
		// Fresh Timer and task objects are needed because a cancelled Timer or TimerTask can't be
		// scheduled again.
		m_timer = new Timer();
		
		m_timerTask	= new QtTimerTask();
		
		// The first tick waits one interval and later ticks follow at that period, e.g. 50 ms
		// gives roughly 20 ticks a second.
		m_timer.schedule(m_timerTask, m_game.getInterval(), m_game.getInterval());			
	}
		
	public void cancelTimer()
	{
		// The null checks let this run before setTimer has ever been called, or twice in a row.
		if ( m_timer != null )		
	 	    m_timer.cancel ();
	
		m_timer = null;
		
		if ( m_timerTask != null )
	 	    m_timerTask.cancel ();
		
		m_timerTask = null;
	}
	    
	@Override  
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    {  
    }  
  
    @Override  
    public void surfaceCreated(SurfaceHolder holder) {}  
  
    @Override  
    public void surfaceDestroyed(SurfaceHolder holder) 
    {  
    	cancelTimer();
    }  
     
    public QtGameView(Context context, AttributeSet attributeSet) 
    {  
		super(context, attributeSet);

		m_surfaceHolder = getHolder();
		m_surfaceHolder.addCallback(this);	
		
		matrix    = new Matrix();
        setFocusable(true);
    }  
    
    /**
     * Returning true consumes every touch, so this view keeps receiving the rest of each gesture;
     * m_game must already be set.
     */
    public boolean onTouchEvent(MotionEvent event)
    {
        m_game.handleTouchEvent(event);  // 이벤트 처리 기능을 호출
        return true;
    }
    
	public void  setApplication(QtGame Game )
	{
		m_game = Game;
	}
	
}
