package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

// Stand-in for SmartRefreshLayout 1.x: holds one content view; pulling it down at its top refreshes, pulling it up at its bottom loads more.
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int NONE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = 3, LOADING = 4;

    private static com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater sHeaderCreator;
    private static com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater sFooterCreator;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private com.scwang.smartrefresh.layout.listener.OnLoadmoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private float mHeaderMaxDragRate = 2f;
    private int[] mPrimaryColors;
    private final int mHeaderHeight;
    private final int mFooterHeight;
    private final int mTouchSlop;
    private int mState = NONE;
    private float mOffset;
    private float mDownY;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (60 * density);
        mFooterHeight = (int) (50 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default header and footer stay until a caller sets its own.
        if (sHeaderCreator != null) {
            // With no creator set, this stub adds no header or footer at all, though a pull still
            // moves the content; SmartRefreshLayout itself falls back to a built-in default header
            // and footer.
            setRefreshHeader(sHeaderCreator.createRefreshHeader(context, this));
        }
        if (sFooterCreator != null) {
            setFooter(sFooterCreator.createRefreshFooter(context, this));
        }
    }

    public static void setDefaultRefreshHeaderCreater(com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater creator) {
        sFooterCreator = creator;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void setOnLoadmoreListener(com.scwang.smartrefresh.layout.listener.OnLoadmoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), 0);
        header.getView().setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
        applyColors();
    }

    private void setFooter(RefreshFooter footer) {
        if (mFooter != null) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        addView(footer.getView(), 0);
        footer.getView().setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
    }

    @Override
    public void setEnableLoadmore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setHeaderMaxDragRate(float rate) {
        mHeaderMaxDragRate = rate;
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        // This stub paints the first colour onto the header view and tints a spinner child itself,
        // and leaves the footer alone, unlike the library, which passes the colours to the
        // header's and footer's own setPrimaryColors.
        mPrimaryColors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        applyColors();
    }

    @Override
    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = NONE;
            animateTo(0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mState == LOADING) {
            mState = NONE;
            animateTo(0);
        }
    }

    // The first colour fills the header, the second tints its spinner.
    private void applyColors() {
        if (mHeader == null || mPrimaryColors == null || mPrimaryColors.length == 0) {
            return;
        }
        View view = mHeader.getView();
        view.setBackgroundColor(mPrimaryColors[0]);
        if (mPrimaryColors.length > 1 && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof ProgressBar) {
                    ((ProgressBar) group.getChildAt(i)).setIndeterminateTintList(ColorStateList.valueOf(mPrimaryColors[1]));
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mHeader == null || child != mHeader.getView()) && (mFooter == null || child != mFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = content();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int exactWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            mHeader.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(exactWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        // A translating header sits just above the content, a fixed one at the top behind it.
        if (mHeader != null) {
            int top = mHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -mHeaderHeight;
            mHeader.getView().layout(0, top, width, top + mHeaderHeight);
        }
        if (mFooter != null) {
            int top = mFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? height - mFooterHeight : height;
            mFooter.getView().layout(0, top, width, top + mFooterHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only this layout's own touch events start a pull in this stub, unlike the library, which
        // also acts as a nested-scrolling parent and takes the overscroll that its content hands
        // up.
        View content = content();
        if (content == null || mState == REFRESHING || mState == LOADING) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mState = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mState == NONE) {
            startPull(content, ev.getY() - mDownY);
        }
        return mState == PULL_DOWN || mState == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mState == REFRESHING || mState == LOADING) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mState = NONE;
                return mEnableRefresh || mEnableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (mState == NONE) {
                    startPull(content, dy);
                }
                if (mState == PULL_DOWN) {
                    moveSpinner(Math.min(Math.max(dy, 0) / 2, mHeaderHeight * mHeaderMaxDragRate));
                } else if (mState == PULL_UP) {
                    moveSpinner(Math.max(Math.min(dy, 0) / 2, -mFooterHeight * 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    // A pull starts only in an enabled direction, and only where the content can't scroll any further.
    private void startPull(View content, float dy) {
        if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !content.canScrollVertically(1)) {
            mState = PULL_UP;
        }
    }

    // Released past the header (footer) height the listener runs and the spinner stays until finishRefresh() (finishLoadmore()).
    private void release() {
        if (mState == PULL_DOWN && mOffset >= mHeaderHeight) {
            mState = REFRESHING;
            animateTo(mHeaderHeight);
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            } else {
                finishRefresh();
            }
        } else if (mState == PULL_UP && -mOffset >= mFooterHeight) {
            mState = LOADING;
            animateTo(-mFooterHeight);
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadmore(this);
            } else {
                finishLoadmore();
            }
        } else if (mState == PULL_DOWN || mState == PULL_UP) {
            mState = NONE;
            animateTo(0);
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /**
     * Here the header and footer are only moved and shown or hidden. This stub never tells them
     * about pull progress, refreshing or finishing, unlike the library, which reports each state
     * change to them, so a classic header's text never changes.
     */
    private void moveSpinner(float offset) {
        mOffset = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeader != null) {
            View view = mHeader.getView();
            view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            if (mHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
                view.setTranslationY(offset);
            }
        }
        if (mFooter != null) {
            View view = mFooter.getView();
            view.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            if (mFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
                view.setTranslationY(offset);
            }
        }
    }
}
