package unnamed

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.highlight.BarHighlighter

/** Highlighter of the app's bar charts: a tap picks the bar under it, as in any bar chart. */
class BarChartHighlighter(chart: BarChart) : BarHighlighter(chart)
