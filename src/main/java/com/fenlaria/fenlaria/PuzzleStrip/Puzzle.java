/*
 * Starting a puzzle creates a new solution holder and strip panel, loads the panel from the main
 * activity's resources, then shows frame 0; the other lifecycle methods do nothing.
 */
package com.fenlaria.fenlaria.PuzzleStrip;

import com.fenlaria.fenlaria.MainFenlariaActivity;

public class Puzzle
{
    public PuzzleSolution mSolution;
    public StripPanel mPanel;
    String puzzleName;

    public void startUp() { }

    public void shutDown() { }

    public void startPuzzle()
    {
        mSolution = new PuzzleSolution();
        mPanel = new StripPanel();
        mPanel.openPanel(MainFenlariaActivity.mMainFenlariaActivity.getResources());
        mPanel.setCurrentFrame(0);
    }

    public void finishPuzzle()
    {
    }

    public void pausePuzzle() { }

    public void resumePuzzle() { }
}
