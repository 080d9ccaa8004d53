package unnamed;

import android.view.View;

public abstract class ViewVelocityCompat {

    /**
     * Velocity hints are best-effort; only LinkageError is swallowed, and other exceptions
     * propagate.
     */
    public static void setFrameVelocity(View view, float f) {
        try {
            view.setFrameContentVelocity(f);
        } catch (LinkageError ignored) {
            // The method is missing on platforms that do not provide it.
        }
    }
}
