package com.fenlaria.fenlaria;

import android.app.Activity;
import android.os.Bundle;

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
        mMainWindow.mCurrentStrip = puzzle.mPanel;

        setContentView( mMainWindow );
    }
}
