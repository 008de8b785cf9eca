/*
 * Holds one chart's layout state: two rectangles, x/y scale and offset values, and six float
 * buffers that are either allocated empty or copied from source arrays. The two rectangles are
 * placed together by layoutRects, with the buffer rectangle shifted by the view's top margin.
 */
package com.jalrovel.qh.stock;

final class ChartLayout {
    public StockBlock info;
    final EUFxt fxt;
    public CRect frameRect;
    public CRect bufferRect;
    public float[][] buffers;
    public double scaleX;
    public double scaleY;
    public double offset;
    
    public ChartLayout(final EUFxt fxtView) {
        this.scaleX = 0.0;
        this.scaleY = 0.0;
        this.offset = 0.0;
        this.fxt = fxtView;
        this.frameRect = new CRect();
        this.bufferRect = new CRect();
        this.buffers = new float[6][];
        for (int i = 0; i < 6; ++i) {
            this.buffers[i] = null;
        }
    }
    
    /**
     * Each call replaces all six buffers with new zero-filled arrays of length n, so earlier
     * contents are dropped.
     */
    public final void allocateBuffers(final int n) {
        for (int i = 0; i < 6; ++i) {
            this.buffers[i] = null;
            this.buffers[i] = new float[n];
        }
    }
    
    public final void layoutRects(final int n, final int n2, final int n3) {
        // Both rectangles take the same first, third and fourth arguments; only the second
        // differs, by fxt.topMargin (e.g. n=10 with a margin of 20 gives 30 for bufferRect).
        this.frameRect.setBoundsKeepSaved(0.0f, n, n2, n3);
        this.bufferRect.setBoundsKeepSaved(0.0f, n + this.fxt.topMargin, n2, n3);
    }
    
    /**
     * array needs at least six entries, and each non-null one at least n elements; a null source
     * leaves that buffer as n zeros.
     */
    public final void copyBuffers(final float[][] array, final int n) {
        for (int i = 0; i < 6; ++i) {
            this.buffers[i] = null;
            this.buffers[i] = new float[n];
            if (array[i] != null) {
                System.arraycopy(array[i], 0, this.buffers[i], 0, n);
            }
        }
    }
}
