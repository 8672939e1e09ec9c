package com.fenlaria.fenlaria.PuzzleStrip;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fenlaria.fenlaria.MainFenlariaActivity;
import com.fenlaria.comicstripmuilti.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * One frame of a strip: its rectangle within the strip image and the decoded pixels of that
 * rectangle. mFenlaRiaPanel must be set before drawing.
 */
public class StripPanelFrame
{
	public StripPanel mFenlaRiaPanel;
    public Rect mFrameRect;
    public Bitmap mStripBitmap;
	public String mFrameImagePath;
	public int mRotated;

	public void create()
    {
    }

	public void setFrameImagePath( String frameImagePath )
	{
		mFrameImagePath = frameImagePath;
	}

    // load the image file and copy the frame portion
    public void loadFrameImage()
    {
        loadBitmap(R.drawable.inspector_pike_117);
    }

    /**
     * Only the mFrameRect region is decoded, so the full image is never kept. Errors are printed,
     * not rethrown; if decoding fails, mStripBitmap keeps its previous value.
     */
    public void loadBitmap(int resId)
    {
        // decode the image only in the required rectangle
        InputStream is = null;

        try {
            is = MainFenlariaActivity.mMainFenlariaActivity.getResources().openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        BitmapRegionDecoder decoder = null;

        try {
            decoder = BitmapRegionDecoder.newInstance(is, false);
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            mStripBitmap = decoder.decodeRegion(mFrameRect, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // release the decoder and the stream; the decoded region stays
            if (decoder != null) {
                decoder.recycle();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The whole decoded region is scaled into the panel's current display rectangle; displayRect
     * is not read.
     */
    public void drawFrameImage(Canvas canvas,  Rect displayRect) {
        Bitmap bits = mStripBitmap;      // The bits -- only the region is needed
        int displayBitmapRectWidth = mStripBitmap.getWidth();
        int displayBitmapRectHeight = mStripBitmap.getHeight();

        Rect sourceBitmapRect = new Rect();
        Rect destBitmapRect = new Rect();
        destBitmapRect.set(mFenlaRiaPanel.mCurrentFrameDisplayRect);
        sourceBitmapRect.set(0,0, displayBitmapRectWidth, displayBitmapRectHeight);

        if (mRotated > 0)
        {
            // mirror the bits vertically and rotate the image by 90 degrees
            Matrix mtx = new Matrix();
            // Mirror about the bitmap centre, then rotate 90 degrees; createBitmap shifts the
            // result back to 0,0 with width and height swapped.
            mtx.postScale(1.f, -1f, sourceBitmapRect.width()/2, sourceBitmapRect.height()/2);
            mtx.postRotate(90);

            bits = Bitmap.createBitmap(bits, sourceBitmapRect.left, sourceBitmapRect.top, sourceBitmapRect.width(), sourceBitmapRect.height(), mtx, true);
            // Matches the rotated bitmap, e.g. a 300x200 source becomes 200x300.
            sourceBitmapRect.set(0,0,sourceBitmapRect.height(),sourceBitmapRect.width());

            // rotate the destination rectangle
            RectF r1 = new RectF();
            r1.set(destBitmapRect);
            Matrix mtx2 = new Matrix();
            // Rotating about its centre turns a 700x280 rectangle into 280x700 with the same
            // centre.
            mtx2.setRotate(90, destBitmapRect.centerX() , destBitmapRect.centerY());
            mtx2.mapRect(r1);
            destBitmapRect.set((int)r1.left, (int)r1.top, (int)r1.right, (int)r1.bottom);
        }

        canvas.drawBitmap(bits, sourceBitmapRect, destBitmapRect, null);
    }
}
