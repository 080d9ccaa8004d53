// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Canvas;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;
    protected Paint mLimitLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        mTrans = trans;
        mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setAlpha(90);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
        mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLimitLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() { return mAxisLabelPaint; }

    public Paint getPaintGrid() { return mGridPaint; }

    public Paint getPaintAxisLine() { return mAxisLinePaint; }

    public Transformer getTransformer() { return mTrans; }

    /**
     * Ignores inverted and passes min and max unchanged, whereas the library narrows them to the
     * visible values when zoomed.
     */
    public void computeAxis(float min, float max, boolean inverted) { computeAxisValues(min, max); }

    /**
     * Forced labels: exactly labelCount values from min to max. Otherwise round steps (1, 2, 5
     * times a power of ten, at least the granularity) inside the range.
     */
    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[0];
            mAxis.mEntryCount = 0;
            return;
        }
        if (mAxis.isForceLabelsEnabled()) {
            float step = (float) range / (float) (labelCount - 1);
            mAxis.mEntryCount = labelCount;
            mAxis.mEntries = new float[labelCount];
            float v = min;
            for (int i = 0; i < labelCount; i++) {
                mAxis.mEntries[i] = v;
                v += step;
            }
            return;
        }
        double raw = range / labelCount;
        if (mAxis.isGranularityEnabled() && raw < mAxis.getGranularity()) raw = mAxis.getGranularity();
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / mag;
        // Snaps to 1, 2, 5 or 10 times the magnitude, unlike the library, which only lifts steps
        // over 5 to 10: a range of 0..7 with six labels gives raw 1.17, step 2, entries 0, 2, 4,
        // 6.
        double interval = norm > 5 ? 10 * mag : norm > 2 ? 5 * mag : norm > 1 ? 2 * mag : mag;
        double first = Math.ceil(min / interval) * interval;
        double last = Math.floor(max / interval) * interval;
        int n = first <= last ? (int) Math.round((last - first) / interval) + 1 : 0;
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        for (int i = 0; i < n; i++) mAxis.mEntries[i] = (float) (first + i * interval);
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
