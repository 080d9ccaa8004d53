// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), not served by the registry: a
// plain overlay that keeps its settings, shows over the activity and tells its listeners.
package uk.co.deanwild.materialshowcaseview;

import android.graphics.Point;
import android.view.View;

public interface IAnimationFactory {
    void animateInView(View target, Point point, long duration, AnimationStartListener listener);

    void animateOutView(View target, Point point, long duration, AnimationEndListener listener);

    void animateTargetToPoint(MaterialShowcaseView showcaseView, Point point);

    interface AnimationStartListener { void onAnimationStart(); }

    interface AnimationEndListener { void onAnimationEnd(); }
}
