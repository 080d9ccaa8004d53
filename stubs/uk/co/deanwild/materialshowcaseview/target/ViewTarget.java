// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), not served by the registry: a
// plain overlay that keeps its settings, shows over the activity and tells its listeners.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/** The view's on-screen bounds and centre. */
public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(View view) { this.view = view; }

    @Override
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }

    @Override
    public Rect getBounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(), location[1] + view.getMeasuredHeight());
    }
}
