/*
 * Concrete binding that finds the lesson screen's views by walking the inflated tree once and
 * hands them to the abstract parent. The public constructor maps the tree into a seven-slot array
 * keyed by sViewsWithIds. The private constructor casts each slot to its view type, tags the root
 * with this binding and raises the dirty flag. With no variables, a binding pass only clears that
 * flag.
 */
package com.solrilin.fitbitandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.solrilin.fitbitandroid.R;
import com.solrilin.fitbitandroid.customViews.GilRoyW600TextView;

public class ActivityVideoLessonDetailBindingImpl extends ActivityVideoLessonDetailBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers drive the constructor casts: header 1, back button 2, name text 3,
        // player 4, loading layout 5, animation 6.
        sViewsWithIds.put(R.id.rltVideoLessonDetailHeader, 1);
        sViewsWithIds.put(R.id.imgVideoLessonDetailBack, 2);
        sViewsWithIds.put(R.id.txtVideoLessonDetailName, 3);
        sViewsWithIds.put(R.id.youtubePlayerView, 4);
        sViewsWithIds.put(R.id.rltLoading, 5);
        sViewsWithIds.put(R.id.loadingView, 6);
    }

    /**
     * Every bit is set at the start, so hasPendingBindings is true from construction until the
     * first pass clears it.
     */
    public long dirtyFlags = -1L;

    public ActivityVideoLessonDetailBindingImpl(View root) {
        // 7 is the root in slot 0 plus the six ids above; the null before the table means there
        // are no include entries.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // views holds the mapped views of the layout, indexed as in sViewsWithIds
    private ActivityVideoLessonDetailBindingImpl(View root, Object[] views) {
        super(null, root, (AppCompatImageView) views[2], (RelativeLayout) views[5], (RelativeLayout) views[1],
                (GilRoyW600TextView) views[3], (YouTubePlayerView) views[4]);
        // The cast requires slot 6 to hold a LottieAnimationView; any other view type there throws
        // ClassCastException.
        LottieAnimationView loadingView = (LottieAnimationView) views[6];
        ((RelativeLayout) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
            return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
