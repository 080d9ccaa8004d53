// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mMode = Mode.LINEAR;
    private float mLineWidth = 2.5f;
    private float mCircleRadius = 4f;
    private float mCircleHoleRadius = 2f;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawFilled;
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private Drawable mFillDrawable;
    private int mCircleColor = Color.rgb(140, 234, 255);
    private float mCubicIntensity = 0.2f;
    private boolean mDrawHorizontalHighlightIndicator = true, mDrawVerticalHighlightIndicator = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);

    public LineDataSet(List<Entry> entries) { this(entries, ""); }

    public LineDataSet(List<Entry> entries, String label) { super(entries, label); }

    public Mode getMode() { return mMode; }
    public void setMode(Mode mode) { mMode = mode; }
    public float getLineWidth() { return mLineWidth; }
    /**
     * Stores any width as given. The library clamps the width to 0 to 10 dp and converts it to
     * pixels.
     */
    public void setLineWidth(float w) { mLineWidth = w; }
    public float getCircleRadius() { return mCircleRadius; }
    /**
     * Stores any radius as given. The library converts the radius from dp to pixels and ignores
     * values below 1.
     */
    public void setCircleRadius(float r) { mCircleRadius = r; }
    public float getCircleHoleRadius() { return mCircleHoleRadius; }
    public void setCircleHoleRadius(float r) { mCircleHoleRadius = r; }
    public boolean isDrawCirclesEnabled() { return mDrawCircles; }
    public void setDrawCircles(boolean enabled) { mDrawCircles = enabled; }
    public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }
    public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
    public boolean isDrawFilledEnabled() { return mDrawFilled; }
    public void setDrawFilled(boolean filled) { mDrawFilled = filled; }
    public int getFillColor() { return mFillColor; }
    public void setFillColor(int color) { mFillColor = color; mFillDrawable = null; }
    public int getFillAlpha() { return mFillAlpha; }
    public void setFillAlpha(int alpha) { mFillAlpha = alpha; }
    public Drawable getFillDrawable() { return mFillDrawable; }
    public void setFillDrawable(Drawable d) { mFillDrawable = d; }
    public int getCircleColor() { return mCircleColor; }
    public void setCircleColor(int color) { mCircleColor = color; }
    public float getCubicIntensity() { return mCubicIntensity; }
    public void setCubicIntensity(float i) { mCubicIntensity = Math.max(0.05f, Math.min(1f, i)); }
    public void setDrawHorizontalHighlightIndicator(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; }
    public void setDrawVerticalHighlightIndicator(boolean enabled) { mDrawVerticalHighlightIndicator = enabled; }
    public void setDrawHighlightIndicators(boolean enabled) { mDrawHorizontalHighlightIndicator = enabled; mDrawVerticalHighlightIndicator = enabled; }
    public int getHighLightColor() { return mHighLightColor; }
    public void setHighLightColor(int color) { mHighLightColor = color; }
}
