// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class BarLineScatterCandleBubbleData<T extends DataSet<? extends Entry>> extends ChartData<T> {
    public BarLineScatterCandleBubbleData() {}

    public BarLineScatterCandleBubbleData(List<T> sets) { super(sets); }
}
