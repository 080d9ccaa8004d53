// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
// Four values a bar (left, top, right, bottom), one bar for each stack value.
package com.github.mikephil.charting.buffer;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer {
    public float[] buffer;
    protected int index;
    protected float phaseX = 1f, phaseY = 1f;
    protected int mDataSetIndex;
    protected int mDataSetCount;
    protected boolean mContainsStacks;
    protected boolean mInverted;
    protected float mBarWidth = 1f;

    public BarBuffer(int size, int dataSetCount, boolean containsStacks) {
        buffer = new float[size];
        mDataSetCount = dataSetCount;
        mContainsStacks = containsStacks;
    }

    public int size() { return buffer.length; }

    public void reset() { index = 0; }

    public void setPhases(float phaseX, float phaseY) { this.phaseX = phaseX; this.phaseY = phaseY; }

    public void setDataSet(int index) { mDataSetIndex = index; }

    public void setInverted(boolean inverted) { mInverted = inverted; }

    public float getBarWidth() { return mBarWidth; }

    public void setBarWidth(float width) { mBarWidth = width; }

    /**
     * Grows the array when it is full, and feed then trims it to the bars written, so
     * buffer.length changes; MPAndroidChart keeps the size given at construction.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        if (index + 4 > buffer.length) {
            float[] grown = new float[Math.max(buffer.length * 2, index + 4)];
            System.arraycopy(buffer, 0, grown, 0, buffer.length);
            buffer = grown;
        }
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }

    /**
     * mInverted is never read, so top always holds the larger value; MPAndroidChart swaps top and
     * bottom for an inverted axis.
     */
    public void feed(BarDataSet data) {
        reset();
        int count = (int) Math.ceil(data.getEntryCount() * phaseX);
        float half = mBarWidth / 2f;
        for (int i = 0; i < count; i++) {
            BarEntry e = data.getEntryForIndex(i);
            float x = e.getX();
            float[] vals = e.getYVals();
            if (!mContainsStacks || vals == null) {
                float y = e.getY();
                float top = y >= 0 ? y : 0;
                float bottom = y <= 0 ? y : 0;
                addBar(x - half, top * phaseY, x + half, bottom * phaseY);
            } else {
                float posY = 0f, negY = -e.getNegativeSum();
                for (float v : vals) {
                    float y, yStart;
                    if (v == 0f && (posY == 0f || negY == 0f)) {
                        y = v;
                        yStart = y;
                    } else if (v >= 0f) {
                        y = posY;
                        yStart = posY + v;
                        posY = yStart;
                    } else {
                        y = negY;
                        yStart = negY + Math.abs(v);
                        negY += Math.abs(v);
                    }
                    addBar(x - half, Math.max(y, yStart) * phaseY, x + half, Math.min(y, yStart) * phaseY);
                }
            }
        }
        if (index < buffer.length) {
            float[] exact = new float[index];
            System.arraycopy(buffer, 0, exact, 0, index);
            buffer = exact;
        }
        reset();
    }
}
