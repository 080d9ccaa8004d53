// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), not served by the registry: a
// plain overlay that keeps its settings, shows over the activity and tells its listeners.
package uk.co.deanwild.materialshowcaseview;

import android.view.View;

public class ShowcaseTooltip {
    private View customView;
    private int color;

    public static ShowcaseTooltip build(android.content.Context context) { return new ShowcaseTooltip(); }

    public ShowcaseTooltip customView(View view) { customView = view; return this; }

    public ShowcaseTooltip color(int color) { this.color = color; return this; }

    public View getCustomView() { return customView; }

    public int getColor() { return color; }
}
