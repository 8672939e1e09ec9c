/*
 * Entry activity: it publishes itself in a static field, builds the MainWindow, creates and starts
 * a Puzzle registered on the Application, points the window at the puzzle's panel and shows it.
 * Its one menu item, Solution, shows the solution and redraws.
 */
package com.fenlaria.fenlaria;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenlaria.fenlaria.PuzzleStrip.Puzzle;

public class MainFenlariaActivity extends Activity
{
    public static MainFenlariaActivity mMainFenlariaActivity;

    public MainWindow mMainWindow;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        mMainFenlariaActivity = this;
        mMainWindow = new MainWindow( this );

        // start the puzzle; its panel is the strip the main window shows
        Puzzle puzzle = new Puzzle();
        Application.mApplication.mPuzzle = puzzle;
        puzzle.startPuzzle();
        // Set before setContentView, because the window's size and draw callbacks use
        // mCurrentStrip.
        mMainWindow.mCurrentStrip = puzzle.mPanel;

        setContentView( mMainWindow );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        menu.add( "Solution" );
        return super.onCreateOptionsMenu( menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        Application.mApplication.mPuzzle.mSolution.showSolution();
        mMainWindow.invalidate();
        return true;
    }
}
