// Compile-only stand-in for androidx.window.sidecar.SidecarDisplayFeature, the OEM sidecar
// interface that device vendors ship on the phone (no artifact): the members the app reads.
package androidx.window.sidecar;

import android.graphics.Rect;

public final class SidecarDisplayFeature {
    public static final int TYPE_FOLD = 1;
    public static final int TYPE_HINGE = 2;

    private Rect mRect = new Rect();
    private int mType;

    public Rect getRect() { return mRect; }

    public void setRect(Rect rect) { mRect = rect; }

    public int getType() { return mType; }

    public void setType(int type) { mType = type; }
}
