// Stand-in for MaterialShowcaseView (uk.co.deanwild.materialshowcaseview), not served by the registry: a
// plain overlay that keeps its settings, shows over the activity and tells its listeners.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import uk.co.deanwild.materialshowcaseview.target.Target;
import uk.co.deanwild.materialshowcaseview.target.ViewTarget;

public class MaterialShowcaseView extends FrameLayout implements View.OnClickListener {
    private Target mTarget;
    private int mGravity;
    private int mMaskColour = Color.parseColor("#dd335075");
    private boolean mDismissOnTouch;
    private boolean mDismissOnTargetTouch = true;
    private int mShapePadding = 10;
    private long mDelayInMillis;
    private long mFadeDurationInMillis = 300;
    private ShowcaseTooltip mToolTip;
    private CharSequence mContentText, mTitleText, mDismissText;
    private IAnimationFactory mAnimationFactory;
    private final List<IShowcaseListener> mListeners = new ArrayList<>();
    private boolean mWasDismissed;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
        setOnClickListener(this);
    }

    public void setTarget(Target target) { mTarget = target; }
    public Target getTarget() { return mTarget; }
    public void setGravity(int gravity) { mGravity = gravity; }
    public int getGravity() { return mGravity; }
    public void setMaskColour(int colour) { mMaskColour = colour; setBackgroundColor(colour); }
    public int getMaskColour() { return mMaskColour; }
    public void setDismissOnTouch(boolean dismiss) { mDismissOnTouch = dismiss; }
    public void setDismissOnTargetTouch(boolean dismiss) { mDismissOnTargetTouch = dismiss; }
    public void setShapePadding(int padding) { mShapePadding = padding; }
    public void setDelay(long delayInMillis) { mDelayInMillis = delayInMillis; }
    public void setFadeDuration(long fadeDurationInMillis) { mFadeDurationInMillis = fadeDurationInMillis; }
    public void setToolTip(ShowcaseTooltip toolTip) { mToolTip = toolTip; }
    public ShowcaseTooltip getToolTip() { return mToolTip; }
    public void setContentText(CharSequence text) { mContentText = text; }
    public void setTitleText(CharSequence text) { mTitleText = text; }
    public void setDismissText(CharSequence text) { mDismissText = text; }
    public void setAnimationFactory(IAnimationFactory factory) { mAnimationFactory = factory; }
    public void addShowcaseListener(IShowcaseListener listener) { mListeners.add(listener); }
    public void removeShowcaseListener(IShowcaseListener listener) { mListeners.remove(listener); }
    public List<IShowcaseListener> getShowcaseListeners() { return mListeners; }
    public boolean hasFired() { return mWasDismissed; }

    /** Adds itself over the activity's content, with the tooltip's view or the texts, after the delay. */
    public boolean show(final Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The whole overlay is filled with the mask colour; the target, shape padding and
        // animation factory are only stored, so no cut-out is drawn around the target as the
        // library draws one.
        setBackgroundColor(mMaskColour);
        View content = mToolTip != null ? mToolTip.getCustomView() : null;
        if (content == null && (mTitleText != null || mContentText != null)) {
            TextView text = new TextView(activity);
            text.setTextColor(Color.WHITE);
            text.setText(mTitleText == null ? mContentText : mContentText == null ? mTitleText : mTitleText + "\n" + mContentText);
            content = text;
        }
        if (content != null && content.getParent() == null) addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, mGravity));
        // After the delay the overlay appears at once, without the library's fade-in, so the fade
        // duration has no effect here.
        mHandler.postDelayed(() -> {
            setVisibility(VISIBLE);
            for (IShowcaseListener l : new ArrayList<>(mListeners)) l.onShowcaseDisplayed(this);
        }, mDelayInMillis);
        return true;
    }

    public void hide() {
        // The view is removed at once, without the fade-out the library plays before removing it.
        mWasDismissed = true;
        removeFromWindow();
        for (IShowcaseListener l : new ArrayList<>(mListeners)) l.onShowcaseDismissed(this);
    }

    public void removeFromWindow() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the overlay dismisses, and only when dismiss-on-touch is set;
        // dismiss-on-target-touch is ignored, and the dismiss text, which the library shows as a
        // button that hides the overlay, is never shown.
        if (mDismissOnTouch) hide();
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) { showcaseView.setTarget(new ViewTarget(target)); return this; }
        public Builder setGravity(int gravity) { showcaseView.setGravity(gravity); return this; }
        public Builder setMaskColour(int colour) { showcaseView.setMaskColour(colour); return this; }
        public Builder setDismissOnTouch(boolean dismiss) { showcaseView.setDismissOnTouch(dismiss); return this; }
        public Builder setDismissOnTargetTouch(boolean dismiss) { showcaseView.setDismissOnTargetTouch(dismiss); return this; }
        public Builder setShapePadding(int padding) { showcaseView.setShapePadding(padding); return this; }
        public Builder setDelay(int delayInMillis) { showcaseView.setDelay(delayInMillis); return this; }
        public Builder setFadeDuration(int ms) { showcaseView.setFadeDuration(ms); return this; }
        public Builder setToolTip(ShowcaseTooltip toolTip) { showcaseView.setToolTip(toolTip); return this; }
        public Builder setContentText(CharSequence text) { showcaseView.setContentText(text); return this; }
        public Builder setTitleText(CharSequence text) { showcaseView.setTitleText(text); return this; }
        public Builder setDismissText(CharSequence text) { showcaseView.setDismissText(text); return this; }
        public Builder setListener(IShowcaseListener listener) { showcaseView.addShowcaseListener(listener); return this; }
        public Builder setAnimationFactory(IAnimationFactory factory) { showcaseView.setAnimationFactory(factory); return this; }
        public MaterialShowcaseView build() { return showcaseView; }
        public MaterialShowcaseView show() { showcaseView.show(activity); return showcaseView; }
    }
}
