/*
 * Plain holder for subtitle segment values: a 256-entry palette and whether it was set, the plane
 * size, and the bitmap's position, size and data.
 */
package app.subtitle.pgs;

import media.ByteReader;

public final class SegmentState {
    public final int[] palette = new int[256];
    public final ByteReader bitmapData = new ByteReader();
    public boolean paletteSet;
    public int planeWidth;
    public int planeHeight;
    public int bitmapX;
    public int bitmapY;
    public int bitmapWidth;
    public int bitmapHeight;
}
