/*
 * Empty class with no fields, no methods and no state.
 */
package com.fenlaria.fenlaria.PuzzleStrip;

public class StripPanelFrameText
{
}
