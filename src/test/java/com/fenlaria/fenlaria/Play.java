package com.fenlaria.fenlaria;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the game in Robolectric, its host. Prints the current frame and its display rect and
 * draws the main window to target/main_window.png. Not a test: a plain test run leaves it out.
 */
@RunWith( RobolectricTestRunner.class )
public class Play
{
    @Test
    public void play() throws IOException
    {
        MainFenlariaActivity activity = Robolectric.buildActivity( MainFenlariaActivity.class ).setup().get();
        print( "start", activity );
        draw( activity.mMainWindow ).compress( Bitmap.CompressFormat.PNG, 100, new FileOutputStream( "target/main_window.png" ) );
        System.out.println( "drawn to target/main_window.png" );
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
