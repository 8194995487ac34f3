/*
 * Animates a height fraction over a fixed 300 ms; unlike the library, it reads no XML attributes,
 * so an expanded start state or custom duration set there is ignored.
 */
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Stand-in for ExpandableLayout: a panel that starts collapsed and opens or closes its height with an animation.
public class ExpandableLayout extends FrameLayout {
    private static final int DURATION = 300;

    private boolean mExpanded;
    private float mFraction;
    private ValueAnimator mAnimator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** The state the panel is in or moving to. */
    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        mExpanded = true;
        animateTo(1f);
    }

    public void collapse() {
        mExpanded = false;
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mFraction, target).setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                setVisibility(mFraction == 0f ? GONE : VISIBLE);
                requestLayout();
            }
        });
        mAnimator.start();
    }

    // Shows only the opened fraction of the children's height.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mFraction));
    }
}
