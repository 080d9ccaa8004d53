// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
// Maps values to pixels inside the content rectangle: x grows to the right, y upwards.
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float xMin, deltaX = 1f, yMin, deltaY = 1f;
    private boolean inverted;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        this.xMin = xChartMin;
        this.deltaX = deltaX == 0f ? 1f : deltaX;
        this.deltaY = deltaY == 0f ? 1f : deltaY;
        this.yMin = yChartMin;
    }

    public void prepareMatrixOffset(boolean inverted) { this.inverted = inverted; }

    /** Converts x,y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = pixelX(pts[i]);
            pts[i + 1] = pixelY(pts[i + 1]);
        }
    }

    public float pixelX(float x) {
        return mViewPortHandler.contentLeft() + (x - xMin) / deltaX * mViewPortHandler.contentWidth();
    }

    public float pixelY(float y) {
        float f = (y - yMin) / deltaY;
        if (inverted) f = 1f - f;
        return mViewPortHandler.contentBottom() - f * mViewPortHandler.contentHeight();
    }

    public MPPointD getPixelForValues(float x, float y) { return MPPointD.getInstance(pixelX(x), pixelY(y)); }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float vx = xMin + (x - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth() * deltaX;
        float f = (mViewPortHandler.contentBottom() - y) / mViewPortHandler.contentHeight();
        if (inverted) f = 1f - f;
        return MPPointD.getInstance(vx, yMin + f * deltaY);
    }
}
