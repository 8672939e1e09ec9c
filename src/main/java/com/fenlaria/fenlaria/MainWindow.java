package com.fenlaria.fenlaria;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;

/**
 * The view that shows the current strip: it draws the current frame.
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
}
