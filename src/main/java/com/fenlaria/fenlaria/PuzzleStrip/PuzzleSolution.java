/*
 * Stores one frame index and, when asked, has the application's main window's current strip show
 * that frame as the solution.
 */
package com.fenlaria.fenlaria.PuzzleStrip;

import com.fenlaria.fenlaria.Application;

public class PuzzleSolution
{
    public int mSolutionFrameIndex;
    public int getSolutionFrame() { return mSolutionFrameIndex; }
    public void setSolutionFrame(int index) { mSolutionFrameIndex = index; }
    public void showSolution()
    {
        Application.mApplication.mMainWindow.mCurrentStrip.showSolutionFrame(mSolutionFrameIndex);

    }
}
