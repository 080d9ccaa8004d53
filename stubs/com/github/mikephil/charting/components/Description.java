// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.components;

import android.graphics.Paint;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public Description() { mTextSize = Utils.convertDpToPixel(8f); }

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public MPPointF getPosition() { return mPosition; }
    public void setPosition(float x, float y) { mPosition = MPPointF.getInstance(x, y); }
    public Paint.Align getTextAlign() { return mTextAlign; }
    public void setTextAlign(Paint.Align align) { mTextAlign = align; }
}
