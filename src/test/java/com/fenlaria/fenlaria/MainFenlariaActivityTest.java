/*
 * Robolectric tests that build the activity and drive it with Play's taps and Solution action.
 * They check the strip's frame index, frame object, frame bitmap size, display rect and the pixels
 * of the drawn window. They rely on the bundled strip data: three frames, with frame 0 landscape
 * and frame 1 portrait and the solution. One test swaps the static activity to count raw resource
 * streams opened and closed while frames change.
 */
package com.fenlaria.fenlaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;
import com.fenlaria.fenlaria.PuzzleStrip.StripPanelFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith( RobolectricTestRunner.class )
public class MainFenlariaActivityTest
{
    /**
     * Colour expected at drawn frame pixels; pixels outside the frame stay 0 because the drawing
     * bitmap starts transparent.
     */
    private static final int PLACEHOLDER = 0xFF3366CC;

    private MainFenlariaActivity activity;
    private MainWindow window;
    private StripPanel strip;

    @Before
    public void start()
    {
        // setup() takes the activity through create, start, resume and visible, so the window has
        // a size before the tests read it.
        activity = Robolectric.buildActivity( MainFenlariaActivity.class ).setup().get();
        window = activity.mMainWindow;
        strip = window.mCurrentStrip;
    }

    /** The current frame's bitmap is its own region of the placeholder. */
    private void assertFrameShown( int frameIndex )
    {
        StripPanelFrame frame = strip.mCurrentStripPanelFrame;
        assertEquals( frameIndex, strip.mCurrentFrameIndex );
        assertSame( strip.mPanelFrames.get( frameIndex ), frame );
        // A frame's bitmap is cut to its frame rect, so its size must match that rect.
        assertEquals( frame.mFrameRect.width(), frame.mStripBitmap.getWidth() );
        assertEquals( frame.mFrameRect.height(), frame.mStripBitmap.getHeight() );
    }

    @Test
    public void startShowsFrameZeroInTheViewsDisplayRect()
    {
        assertSame( Application.mApplication.mPuzzle.mPanel, strip );
        assertEquals( "Inspector Pike 117", strip.mName );
        assertEquals( 3, strip.mFrameCount );
        assertSame( strip.mStripBitmap, strip.mPanelFrames.get( 2 ).mStripBitmap );
        assertFrameShown( 0 );

        // frame 0 is landscape: 70% of the view's width, 35% of its height, centred, 40 from the top
        Rect rect = strip.mCurrentFrameDisplayRect;
        // A tolerance of 1 covers integer rounding; a 1000 by 800 view gives 700 by 280 from 150,
        // 40, as the last test checks.
        assertEquals( window.getWidth() / 2f, rect.exactCenterX(), 1 );
        assertEquals( window.getWidth() * 0.7f, rect.width(), 1 );
        assertEquals( window.getHeight() * 0.35f, rect.height(), 1 );
        assertEquals( 40, rect.top );

        Bitmap drawn = Play.draw( window );
        assertEquals( PLACEHOLDER, drawn.getPixel( rect.left, rect.top ) );
        assertEquals( PLACEHOLDER, drawn.getPixel( rect.right - 1, rect.bottom - 1 ) );
        assertEquals( 0, drawn.getPixel( rect.left - 1, rect.top ) );
        assertEquals( 0, drawn.getPixel( rect.centerX(), rect.bottom ) );
    }

    @Test
    public void tapsStepThroughTheStripAndStopAtItsEnds()
    {
        String[] taps = { "right", "right", "right", "left", "left", "left" };
        // Expected frame after each tap: the third right tap stays on the last frame, 2, and the
        // sixth tap, left, stays on 0.
        int[] frames = { 1, 2, 2, 1, 0, 0 };
        Set<Rect> displayRects = new HashSet<>();
        for( int i = 0; i < taps.length; i++ )
        {
            Play.act( activity, taps[i] );
            assertFrameShown( frames[i] );
            displayRects.add( strip.mCurrentFrameDisplayRect );
        }
        // Rect compares by value, so three entries mean the three frames got three different
        // display rects.
        assertEquals( 3, displayRects.size() );

        // an index outside the strip changes nothing
        strip.setCurrentFrame( -1 );
        strip.setCurrentFrame( strip.mFrameCount );
        assertFrameShown( 0 );
    }

    @Test
    public void frameChangesCloseTheStripImageStream()
    {
        Resources resources = activity.getResources();
        int[] openStreams = { 0 };
        // Replaces the static activity with one whose resources count each openRawResource call
        // and each close of its stream.
        MainFenlariaActivity.mMainFenlariaActivity = new MainFenlariaActivity()
        {
            @Override
            public Resources getResources()
            {
                return new Resources( resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration() )
                {
                    @Override
                    public InputStream openRawResource( int id )
                    {
                        openStreams[0]++;
                        return new FilterInputStream( resources.openRawResource( id ) )
                        {
                            @Override
                            public void close() throws IOException
                            {
                                openStreams[0]--;
                                super.close();
                            }
                        };
                    }
                };
            }
        };
        Play.act( activity, "right" );
        Play.act( activity, "left" );
        assertFrameShown( 0 );
        // 0 means every stream opened during the two taps was closed again.
        assertEquals( 0, openStreams[0] );
    }

    @Test
    public void solutionShowsTheDataSolutionFrameTurned()
    {
        Play.act( activity, "right" );
        Play.act( activity, "right" );
        Play.act( activity, "solution" );

        assertFrameShown( 1 );
        assertEquals( 1, strip.mCurrentStripPanelFrame.mRotated );

        // frame 1 is portrait; turned about its centre it is drawn landscape
        Rect rect = strip.mCurrentFrameDisplayRect;
        Bitmap drawn = Play.draw( window );
        // Turned about its centre, the image spans rect.height() across, so points just inside
        // centreX ± height/2 are filled while one just below the top edge at the centre is empty.
        assertEquals( PLACEHOLDER, drawn.getPixel( rect.centerX() - rect.height() / 2 + 1, rect.centerY() ) );
        assertEquals( PLACEHOLDER, drawn.getPixel( rect.centerX() + rect.height() / 2 - 2, rect.centerY() ) );
        assertEquals( 0, drawn.getPixel( rect.centerX(), rect.top + 1 ) );
    }

    @Test
    public void displayRectTakesTheFrameAspects()
    {
        // Sets the view rect directly, with no size change; the frame is never added to the strip,
        // only its aspects are computed.
        window.mViewRect.set( 0, 0, 1000, 800 );
        StripPanelFrame frame = new StripPanelFrame();

        frame.mFrameRect = new Rect( 0, 0, 400, 200 );
        strip.calculateStripPanelFrameAspects( frame );
        strip.calculateStripPanelFrameDisplayRect();
        // 400 by 200 is landscape: width 0.7 × 1000 = 700 from x 150, height 0.35 × 800 = 280 from
        // y 40.
        assertEquals( new Rect( 150, 40, 850, 320 ), strip.mCurrentFrameDisplayRect );

        // a square frame takes the portrait branch, both aspects 1
        frame.mFrameRect = new Rect( 0, 0, 50, 50 );
        strip.calculateStripPanelFrameAspects( frame );
        strip.calculateStripPanelFrameDisplayRect();
        // Here the height is 0.7 × 800 = 560, so the rect ends at y 600 with the same 700 width.
        assertEquals( new Rect( 150, 40, 850, 600 ), strip.mCurrentFrameDisplayRect );
    }
}
