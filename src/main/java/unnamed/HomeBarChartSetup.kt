package unnamed

import com.github.mikephil.charting.charts.BarChart

/**
 * The plain look the water and weight weekly charts share: no description, no grid background,
 * bars drawn without shadow with their values above them, no zoom or drag.
 */
fun BarChart.setupHomeBarChart() {
    description.isEnabled = false
    setDrawGridBackground(false)
    setDrawBarShadow(false)
    setDrawValueAboveBar(true)
    setFitBars(true)
    setScaleEnabled(false)
    setPinchZoom(false)
    setDoubleTapToZoomEnabled(false)
    setDragEnabled(false)
}
