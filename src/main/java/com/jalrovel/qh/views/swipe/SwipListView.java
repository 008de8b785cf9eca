package com.jalrovel.qh.views.swipe;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * ListView whose rows scroll left to reveal their right view. Rows must be LinearLayouts with the
 * right view as child 1.
 */
public class SwipListView extends ListView {
    private float mFirstX;
    private float mFirstY;
    private View mCurrentItemView;
    private View mPreItemView;
    private int mRightViewWidth = 0;
    private boolean mIsShown;
    private Boolean mIsHorizontal;
    private final int mDuration = 100;
    private final int mDurationStep = 10;
    private boolean mIsDebug = false;

    public SwipListView(Context paramContext) {
        super(paramContext);
    }

    public SwipListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SwipListView(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    private void clearPressedState() {

        if (this.mCurrentItemView != null)
            this.mCurrentItemView.setPressed(false);
        setPressed(false);
        refreshDrawableState();
    }

    /**
     * Animates paramView back to scrollX 0. mIsShown is cleared at once, before the animation
     * ends.
     */
    private void hiddenRight(View paramView) {
        // The scrolling itself is animated step by step by ScrollHandler
        if (this.mCurrentItemView == null)
            return;
        Message msg = new ScrollHandler(SwipListView.this).obtainMessage();
        msg.obj = paramView;
        msg.arg1 = paramView.getScrollX();
        msg.arg2 = 0;
        msg.sendToTarget();
        this.mIsShown = false;
    }

    /**
     * True when x lies left of the right view's area. For example, width 720 with a 200-wide right
     * view gives true below 520.
     */
    private boolean isHitCurItemLeft(float paramFloat) {
        if (paramFloat < getWidth() - this.mRightViewWidth)
            return true;
        return false;
    }

    /**
     * Locks mIsHorizontal once movement passes 30 px and beats the other axis by more than 2x,
     * e.g. dx 40, dy 15 is horizontal. Returns true for either locked direction and false while
     * undecided, leaving mIsHorizontal null.
     */
    private boolean judgeScrollDirection(float paramFloat1, float paramFloat2) {

        boolean bool = true;
        if ((Math.abs(paramFloat1) > 30.0F)
                && (Math.abs(paramFloat1) > 2.0F * Math.abs(paramFloat2))) {
            this.mIsHorizontal = Boolean.valueOf(bool);
            return bool;
        } else {
            if ((Math.abs(paramFloat2) <= 30.0F)
                    || (Math.abs(paramFloat2) <= 2.0F * Math.abs(paramFloat1))) {
                bool = false;
                return bool;
            } else {
                this.mIsHorizontal = Boolean.valueOf(false);
                return bool;
            }

        }

    }

    private void log(String paramString) {
        if (this.mIsDebug)
            System.out.println(paramString);
    }

    private void showRight(View paramView) {
        if (paramView == null)
            return;
        Message localMessage = new ScrollHandler(this).obtainMessage();
        localMessage.obj = paramView;
        localMessage.arg1 = paramView.getScrollX();
        localMessage.arg2 = this.mRightViewWidth;
        localMessage.sendToTarget();
        this.mIsShown = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {

        boolean bool = true;
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        switch (paramMotionEvent.getAction()) {

        case MotionEvent.ACTION_DOWN:
            // The direction is decided afresh for each gesture.
            this.mIsHorizontal = null;
            log("onInterceptTouchEvent============ACTION_DOWN");
            this.mFirstX = f1;
            this.mFirstY = f2;
            int i = pointToPosition((int) this.mFirstX, (int) this.mFirstY);
            if (i >= 0) {
                View localView = getChildAt(i - getFirstVisiblePosition());
                // Keeps the previous row so that its open right view can be closed when another
                // row is touched.
                this.mPreItemView = this.mCurrentItemView;
                this.mCurrentItemView = localView;
                // The width is measured once, from the first LinearLayout row touched, and reused
                // for all rows.
                if ((this.mRightViewWidth == 0)
                        && ((localView instanceof LinearLayout))) {
                    LinearLayout layout = (LinearLayout) localView;
                    this.mRightViewWidth = layout.getChildAt(1).getWidth();
                }
            }

            break;
        case MotionEvent.ACTION_MOVE:
            float f5 = f1 - this.mFirstX;
            float f6 = f2 - this.mFirstY;
            // Intercepts only when both axes have moved at least 5 px.
            if ((Math.abs(f5) >= 5.0F) && (Math.abs(f6) >= 5.0F))
                return bool;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            log("onInterceptTouchEvent============ACTION_UP");
            if (this.mIsShown) {
                // Tapping another row closes the open one. Tapping the open row closes it only
                // when the tap lands left of the right view.
                if (this.mPreItemView != this.mCurrentItemView) {
                    hiddenRight(this.mPreItemView);
                    break;
                }
                if (isHitCurItemLeft(f1))
                    hiddenRight(this.mPreItemView);
            }
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(paramMotionEvent);

    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        boolean bool = true;
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        switch (paramMotionEvent.getAction()) {
        case MotionEvent.ACTION_DOWN:
            log("============ACTION_DOWN");
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            log("============ACTION_UP");
            clearPressedState();
            if (this.mIsShown)
                hiddenRight(this.mPreItemView);
            // Only a horizontal gesture snaps the row; any other up event goes on to ListView.
            if ((this.mIsHorizontal == null)
                    || (this.mIsHorizontal.booleanValue() != bool))
                break;
            // Opens when dragged left by more than half the right view width, e.g. over 100 px for
            // a 200 px view.
            if (this.mFirstX - f1 > this.mRightViewWidth / 2) {
                showRight(this.mCurrentItemView);
                return bool;
            }
            hiddenRight(this.mCurrentItemView);
            return bool;
        case MotionEvent.ACTION_MOVE:
            float f3 = f1 - this.mFirstX;
            float f4 = f2 - this.mFirstY;

            // Once mIsHorizontal is set it stays non-null, so judgeScrollDirection runs no more in
            // this gesture.
            if ((this.mIsHorizontal != null)
                    || (judgeScrollDirection(f3, f4))) {
                if (this.mIsHorizontal.booleanValue()) {

                    if ((this.mIsShown) && (this.mPreItemView != this.mCurrentItemView)) {
                        hiddenRight(this.mPreItemView);

                    }
                    if ((this.mIsShown)
                            && (this.mPreItemView == this.mCurrentItemView)) {
                        // 本来自己已经把右边的显示出来，下面应该要往右边滑动了
                        f3 -= this.mRightViewWidth;
                        log("======dx " + f3);

                    }
                    // Scrolls only within (0, width), so the row never moves right of rest or past
                    // full reveal.
                    if ((f3 < 0.0F) && (f3 > -this.mRightViewWidth) && (this.mCurrentItemView != null))
                        this.mCurrentItemView.scrollTo((int) -f3, 0);
                    return bool;

                } else {

                    if (this.mIsShown)
                        hiddenRight(this.mPreItemView);
                }
            }
            break;
        default:
            break;
        }

        bool = super.onTouchEvent(paramMotionEvent);
        return bool;
    }

}
