// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
// A stacked entry keeps its values; its y is their sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private float[] yVals;

    public BarEntry(float x, float y) { super(x, y); }

    public BarEntry(float x, float y, Object data) { super(x, y, data); }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        this.yVals = vals;
    }

    public float[] getYVals() { return yVals; }

    public void setVals(float[] vals) {
        yVals = vals;
        setY(sum(vals));
    }

    public boolean isStacked() { return yVals != null; }

    public float getPositiveSum() {
        if (yVals == null) return Math.max(getY(), 0f);
        float s = 0f;
        for (float v : yVals) if (v > 0) s += v;
        return s;
    }

    public float getNegativeSum() {
        if (yVals == null) return Math.min(getY(), 0f);
        float s = 0f;
        for (float v : yVals) if (v < 0) s += v;
        return s;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) for (float v : vals) s += v;
        return s;
    }
}
