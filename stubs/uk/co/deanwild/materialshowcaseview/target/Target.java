// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), not served by the registry: a
// plain overlay that keeps its settings, shows over the activity and tells its listeners.
package uk.co.deanwild.materialshowcaseview.target;

import android.graphics.Point;
import android.graphics.Rect;

public interface Target {
    Point getPoint();

    Rect getBounds();
}
