// Stand-in for MPAndroidChart (com.github.mikephil.charting, JitPack), not served by the registry:
// a small working replacement of the members the app calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<LineDataSet> {
    public LineData() {}

    public LineData(LineDataSet... dataSets) { super(Arrays.asList(dataSets)); }

    public LineData(List<LineDataSet> dataSets) { super(dataSets); }
}
