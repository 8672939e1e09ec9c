package com.fenlaria.fenlaria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;

/**
 * The view that shows the current strip: it draws the current frame and turns taps into frame
 * steps, right half forward and left half back.
 */
public class MainWindow extends View
{
    public static MainWindow gMainWindow;

    public Rect mViewRect = new Rect();
    public StripPanel mCurrentStrip;

    public MainWindow( Context context )
    {
        super( context );
        gMainWindow = this;
        Application.mApplication.mMainWindow = this;
    }

    @Override
    protected void onSizeChanged( int width, int height, int oldWidth, int oldHeight )
    {
        // the display rect follows the view's real size
        mViewRect.set( 0, 0, width, height );
        mCurrentStrip.calculateStripPanelFrameDisplayRect();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        mCurrentStrip.drawPanel( canvas, mViewRect );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        if( event.getAction() == MotionEvent.ACTION_UP )
        {
            if( event.getX() < mViewRect.centerX() )
                mCurrentStrip.previousFrame();
            else
                mCurrentStrip.nextFrame();
            invalidate();
        }
        return true;
    }
}
