/*
 * Holds a comic strip's frames, tracks which one is current, and works out where on the view that
 * frame is drawn. openPanel must run first: it creates the frame list and loads three XML
 * resources through the application. setCurrentFrame, reached directly or through nextFrame,
 * previousFrame and showSolutionFrame, loads the chosen frame's image, derives its aspect factors,
 * then builds its display rectangle from the main window's view rectangle. drawPanel hands drawing
 * to the current frame.
 */
package com.fenlaria.fenlaria.PuzzleStrip;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Environment;

import com.fenlaria.fenlaria.Application;
import com.fenlaria.fenlaria.MainFenlariaActivity;
import com.fenlaria.fenlaria.MainWindow;
import com.fenlaria.comicstripmuilti.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StripPanel
{
	/**
	 * Indexed by frame number; code here reads up to mFrameCount entries, so the list needs at
	 * least that many.
	 */
	public List<StripPanelFrame> mPanelFrames;

	public static String FENLARIA = "fenlaria";

	public static String NAME = "strip_name";

	// strip image 
	public static String STRIP_RECT = "strip_rect";
	public static String STRIP_RECT_TOP = "strip_rect_top";
	public static String STRIP_RECT_LEFT = "strip_rect_left";
	public static String STRIP_RECT_BOTTOM = "strip_rect_bottom";
	public static String STRIP_RECT_RIGHT = "strip_rect_right";

	public static String STRIP_IMAGE_PATH = "image_path";

	public static String IMAGE_RECT_COUNT = "image_rect_count";
	public static String IMAGE_RECT = "image_rect";

	// frames
	public static String FRAME_COUNT = "frame_count";
	public static String FRAMES = "frames";
	public static String FRAME = "frame";
	public static String FRAME_IMAGE = "frame_image";
	public static String RECT_TOP = "rect_top";
	public static String RECT_LEFT = "rect_left";
	public static String RECT_BOTTOM = "rect_bottom";
	public static String RECT_RIGHT = "rect_right";
	public static String RECT_ROTATED = "rect_rotate";

	public static String SOLUTION_IMAGE_RECT = "solution_image_rect";

	public String mName;

	public Rect mStripBitmapRect;
    public Bitmap mStripBitmap;
	public String mPanelImagePath;

	/**
	 * Upper bound for every frame-index check and loop in this class, kept separately from the
	 * list's size.
	 */
	public int mFrameCount;

	public int mCurrentFrameIndex;
    public StripPanelFrame mCurrentStripPanelFrame;

    /**
     * The longer side of the current frame gets 1 and the shorter side the ratio short/long, so
     * neither factor exceeds 1.
     */
    private float mCurrentFrameHorizontalAspect;
    private float mCurrentFrameVerticalAspect;
    public Rect mCurrentFrameDisplayRect;

    public Boolean mShowSolutionMode = false;
    /**
     * Index that was current when showSolutionFrame last switched frames; 0 until then.
     */
    public int mShowSolutionCurrentFrameIndex = 0;


	// Open the Strip
	public void openPanel( Resources resources )
	{
		// create empty list of frames
		mPanelFrames = new ArrayList<StripPanelFrame>();

		// The list exists before loading starts so frames added while loading have a place to go.
		Application.mApplication.loadXMLFile( resources, R.xml.strip_image );

		// fill the list with frames
		Application.mApplication.loadXMLFile( resources, R.xml.strip_image_rect );

		Application.mApplication.loadXMLFile( resources, R.xml.strip_navigation );

	}


	public void closePanel(  )
	{
	}


    /**
     * Saves the current index, then flags the target frame as rotated so drawFrameImage mirrors
     * and turns it 90 degrees. An index outside the list throws from get before setCurrentFrame's
     * range check can ignore it.
     */
    public void showSolutionFrame( int solutionFrameIndex )
    {
        mShowSolutionCurrentFrameIndex = mCurrentFrameIndex;
        StripPanelFrame panelFrame = mPanelFrames.get(solutionFrameIndex);
        mShowSolutionMode = true;
        panelFrame.mRotated = 1;
        setCurrentFrame(solutionFrameIndex);
    }

    /**
     * Out-of-range indexes leave all state unchanged. Order matters: the frame image is loaded,
     * then aspects come from mFrameRect, then the display rectangle is built from those aspects.
     */
    public void setCurrentFrame( int frameIndex )
    {
		// if the frame is out of range, don't do anything
		if( frameIndex < 0 || frameIndex >= mFrameCount )
            return;

        //set the current StripPanelFrame element
        mCurrentStripPanelFrame = mPanelFrames.get(frameIndex);
        //remember the current StripPanelFrame index
        mCurrentFrameIndex = frameIndex;
        //load the current image frame
        mCurrentStripPanelFrame.loadFrameImage();
        // calculate the frame aspect
        calculateStripPanelFrameAspects( mCurrentStripPanelFrame );
        // calculate the display rectangle
        calculateStripPanelFrameDisplayRect();
    }


    /**
     * Stops at the last frame instead of wrapping; with 3 frames at index 2 nothing happens.
     */
    public void nextFrame()
    {
        if(mCurrentFrameIndex+1 < mFrameCount) {
            setCurrentFrame(mCurrentFrameIndex+1);
        }
    }

    public void previousFrame()
    {
        if (mCurrentFrameIndex - 1 >= 0) {
            setCurrentFrame(mCurrentFrameIndex - 1);
        }
    }


    /**
     * mCurrentStripPanelFrame is null until a setCurrentFrame call succeeds, so one must come
     * first.
     */
    public void drawPanel( Canvas canvas, Rect displayRect )
    {
        mCurrentStripPanelFrame.drawFrameImage(canvas, displayRect);
    }

	// load the panel image
    public void loadPanelImage( String fileName )
	{
		File dataDirectory = Environment.getDataDirectory();
		String filePath = dataDirectory.getAbsolutePath();

		String file = filePath + fileName;
		mStripBitmap = BitmapFactory.decodeResource( MainFenlariaActivity.mMainFenlariaActivity.getResources(), R.drawable.inspector_pike_117);
	}

    // set the bitmap file to the frames
	public void updateFramesBitmap()
	{
		// Shares one bitmap object among the first mFrameCount frames; loadFrameImage later
		// replaces a frame's reference with its own decoded region.
		for( int i = 0; i < mFrameCount; i++ )
		{
			StripPanelFrame panelFrame = mPanelFrames.get(i);
            panelFrame.mStripBitmap = mStripBitmap;
		}
	}


	// calculate the frame width - height aspect
	public void calculateStripPanelFrameAspects( StripPanelFrame panelFrame )
	{
        // Example: a 400x200 frame is landscape, giving vertical 0.5 and horizontal 1; a square
        // frame takes the portrait branch and both become 1.
        float width = panelFrame.mFrameRect.width();
        float height = panelFrame.mFrameRect.height();

        // determine the frame orientation
        if(width > height)
        {
            // landscape
            mCurrentFrameVerticalAspect = height / width;
            mCurrentFrameHorizontalAspect = 1f;
        }
        else
        {
            // portrait
            mCurrentFrameVerticalAspect = 1f;
            mCurrentFrameHorizontalAspect = width / height;
        }
	}

    public void calculateStripPanelFrameDisplayRect()
    {
        Rect viewRect = MainWindow.gMainWindow.mViewRect;
        int viewRectWidth = viewRect.width();
        int viewRectHeight = viewRect.height();
        int viewRectCenterX = viewRect.centerX();
        int viewRectCenterY = viewRect.centerY();

        // Each view dimension is scaled by its own factor, so a landscape frame keeps the full
        // view width and shrinks only in height.
        float displayWidth = viewRectWidth * mCurrentFrameHorizontalAspect;
        float displayHeight = viewRectHeight * mCurrentFrameVerticalAspect;
        int displayTop;
        int displayLeft;
        int displayBottom;
        int displayRight;

        // the frame fills 70% of the view in each direction
        float displayScale = 0.7f;

        displayWidth *= displayScale;
        displayHeight *= displayScale;

        displayTop = viewRectCenterY - (int) displayHeight / 2;
        displayLeft = viewRectCenterX - (int) displayWidth / 2;
        displayBottom = (int) displayHeight / 2 + viewRectCenterY;
        displayRight = (int) displayWidth / 2 + viewRectCenterX;

        // horizontally centered, placed at a fixed top offset
        displayTop = 40;
        // The int cast binds before the division. Example: a view from 0,0 of 1000x800 with the
        // 400x200 frame gives 700x280, so left 150, top 40, right 850, bottom 320.
        displayLeft = viewRectCenterX - (int) displayWidth / 2;
        displayBottom = (int) displayHeight + displayTop;
        displayRight = (int) displayWidth + displayLeft;

        // A fresh Rect on every call; StripPanelFrame.drawFrameImage reads it through
        // mFenlaRiaPanel.
        mCurrentFrameDisplayRect = new Rect();
        mCurrentFrameDisplayRect.set(displayLeft, displayTop, displayRight, displayBottom);

    }

}
