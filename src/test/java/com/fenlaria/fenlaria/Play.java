package com.fenlaria.fenlaria;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game in Robolectric, its host, and plays the actions given in -Dactions, for example
 * right,right,solution: a tap on the right or left half of the main window, or the Solution menu
 * item. Prints the current frame and its display rect after each one and draws the main window to
 * target/main_window.png. Not a test: a plain test run leaves it out.
 */
@RunWith( RobolectricTestRunner.class )
public class Play
{
    @Test
    public void play() throws IOException
    {
        MainFenlariaActivity activity = Robolectric.buildActivity( MainFenlariaActivity.class ).setup().get();
        print( "start", activity );
        for( String action : System.getProperty( "actions", "" ).split( "," ) )
        {
            if( action.isEmpty() )
                continue;
            act( activity, action );
            print( action, activity );
        }
        draw( activity.mMainWindow ).compress( Bitmap.CompressFormat.PNG, 100, new FileOutputStream( "target/main_window.png" ) );
        System.out.println( "drawn to target/main_window.png" );
    }

    static void act( MainFenlariaActivity activity, String action )
    {
        MainWindow window = activity.mMainWindow;
        if( action.equals( "solution" ) )
            shadowOf( activity ).getOptionsMenu().performIdentifierAction( 0, 0 ); // Solution, id 0
        else if( action.equals( "right" ) || action.equals( "left" ) )
        {
            float x = window.getWidth() * ( action.equals( "right" ) ? 0.75f : 0.25f );
            window.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_DOWN, x, window.getHeight() / 2f, 0 ) );
            window.dispatchTouchEvent( MotionEvent.obtain( 0, 0, MotionEvent.ACTION_UP, x, window.getHeight() / 2f, 0 ) );
        }
        else
            throw new IllegalArgumentException( "unknown action " + action + ": use right, left or solution" );
    }

    static Bitmap draw( MainWindow window )
    {
        Bitmap bitmap = Bitmap.createBitmap( window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888 );
        window.draw( new Canvas( bitmap ) );
        return bitmap;
    }

    private static void print( String action, MainFenlariaActivity activity )
    {
        StripPanel strip = activity.mMainWindow.mCurrentStrip;
        System.out.println( action + ": frame " + strip.mCurrentFrameIndex + " display rect " + strip.mCurrentFrameDisplayRect.toShortString() );
    }
}
