/*
 * Keeps the running application in a static field set in onCreate, along with the main window and
 * current puzzle, so other classes reach them through Application.mApplication. loadXMLFile walks
 * a strip XML resource with a pull parser and fills the puzzle's panel as tags arrive. The
 * strip-rect tag sets the name, bitmap rect and image, and each frame tag appends a frame. The
 * closing frames tag passes the strip bitmap to the frames, and the fenlaria tag sets the solution
 * frame. mPuzzle must be set before loadXMLFile runs.
 */
package com.fenlaria.fenlaria;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;

import com.fenlaria.fenlaria.PuzzleStrip.Puzzle;
import com.fenlaria.fenlaria.PuzzleStrip.StripPanel;
import com.fenlaria.fenlaria.PuzzleStrip.StripPanelFrame;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class Application extends android.app.Application
{
    /**
     * Null until Android creates the application, which it does before any activity, so
     * MainFenlariaActivity can read it in its own onCreate.
     */
    public static Application mApplication;

    public MainWindow mMainWindow;
    /**
     * MainFenlariaActivity stores its puzzle here before calling startPuzzle; loadXMLFile reads
     * its panel from here.
     */
    public Puzzle mPuzzle;

    @Override
    public void onCreate()
    {
        super.onCreate();
        mApplication = this;
    }

    /**
     * Reads one strip resource into the running puzzle's panel: the strip rect with its name and
     * image, the frames, and the solution frame index. Errors are printed, not rethrown.
     */
    public void loadXMLFile( Resources resources, int xmlId )
    {
        StripPanel panel = mPuzzle.mPanel;
        XmlResourceParser parser = resources.getXml( xmlId );

        try {
            for( int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next() )
            {
                // getName is null for non-tag events, so the END_TAG test comes first and
                // short-circuits, and the other comparisons sit behind the START_TAG filter.
                String tag = parser.getName();

                if( event == XmlPullParser.END_TAG && tag.equals( StripPanel.FRAMES ) )
                {
                    // the frames are in: hand them the strip bitmap
                    panel.updateFramesBitmap();
                }
                if( event != XmlPullParser.START_TAG )
                    continue;

                if( tag.equals( StripPanel.STRIP_RECT ) )
                {
                    panel.mName = parser.getAttributeValue( null, StripPanel.NAME );
                    panel.mStripBitmapRect = readRect( parser, StripPanel.STRIP_RECT_LEFT, StripPanel.STRIP_RECT_TOP, StripPanel.STRIP_RECT_RIGHT, StripPanel.STRIP_RECT_BOTTOM );
                    panel.mPanelImagePath = parser.getAttributeValue( null, StripPanel.STRIP_IMAGE_PATH );
                    panel.loadPanelImage( panel.mPanelImagePath );
                }
                else if( tag.equals( StripPanel.FRAME ) )
                {
                    StripPanelFrame panelFrame = new StripPanelFrame();
                    panelFrame.mFenlaRiaPanel = panel;
                    panelFrame.mFrameRect = readRect( parser, StripPanel.RECT_LEFT, StripPanel.RECT_TOP, StripPanel.RECT_RIGHT, StripPanel.RECT_BOTTOM );
                    panelFrame.mRotated = parser.getAttributeIntValue( null, StripPanel.RECT_ROTATED, 0 );
                    panelFrame.setFrameImagePath( parser.getAttributeValue( null, StripPanel.FRAME_IMAGE ) );
                    panel.mPanelFrames.add( panelFrame );
                    // Kept equal to the list size after every add, so three frame tags leave a
                    // count of 3.
                    panel.mFrameCount = panel.mPanelFrames.size();
                }
                else if( tag.equals( StripPanel.FENLARIA ) )
                {
                    // Index of the solution frame; 0 when the attribute is missing.
                    mPuzzle.mSolution.setSolutionFrame( parser.getAttributeIntValue( null, StripPanel.SOLUTION_IMAGE_RECT, 0 ) );
                }
            }
        } catch( XmlPullParserException | IOException e ) {
            e.printStackTrace();
        }
        // Reached after a normal end or a caught parse or read error; after an error the panel
        // keeps whatever was read before it.
        parser.close();
    }

    private Rect readRect( XmlResourceParser parser, String left, String top, String right, String bottom )
    {
        // Each missing coordinate reads as 0, so a tag with none of the four gives an empty
        // 0,0,0,0 rect.
        return new Rect( parser.getAttributeIntValue( null, left, 0 ), parser.getAttributeIntValue( null, top, 0 ),
                parser.getAttributeIntValue( null, right, 0 ), parser.getAttributeIntValue( null, bottom, 0 ) );
    }
}
