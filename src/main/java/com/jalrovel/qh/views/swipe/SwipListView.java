/*
 * A ListView in which a row can be dragged left to reveal its right view, the second child of a
 * LinearLayout row. onInterceptTouchEvent records where each gesture starts, which row it hit and
 * which row was hit before, and measures the right view's width once. onTouchEvent settles the
 * gesture's direction and follows a horizontal drag with scrollTo. On release it animates the row
 * open or closed through ScrollHandler. mIsShown records that a row was left open, so a later
 * touch elsewhere closes it.
 */
package com.jalrovel.qh.views.swipe;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

public class SwipListView extends ListView {
    private float mFirstX;
    private float mFirstY;
    private View mCurrentItemView;
    private View mPreItemView;
    /**
     * Stays zero until the first row is touched, then holds that row's right view width.
     */
    private int mRightViewWidth = 0;
    private boolean mIsShown;
    /**
     * Null while a gesture's direction is undecided, and cleared on every ACTION_DOWN.
     */
    private Boolean mIsHorizontal;
    private final int mDuration = 100;
    private final int mDurationStep = 10;
    private boolean mIsDebug = false;

    public SwipListView(Context context) {
        super(context);
    }

    public SwipListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Removes the pressed highlight from both the touched row and the list after a release.
     */
    private void clearPressedState() {

        if (this.mCurrentItemView != null)
            this.mCurrentItemView.setPressed(false);
        setPressed(false);
        refreshDrawableState();
    }

    /**
     * Animates view back to scrollX 0. mIsShown is cleared at once, before the animation
     * ends.
     */
    private void hiddenRight(View view) {
        // The scrolling itself is animated step by step by ScrollHandler
        if (this.mCurrentItemView == null)
            return;
        // Each animation gets a new handler, so each keeps its own position and step fields.
        Message msg = new ScrollHandler(SwipListView.this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        msg.arg2 = 0;
        msg.sendToTarget();
        this.mIsShown = false;
    }

    private boolean isHitCurItemLeft(float x) {
        // With a 720 pixel list and a 200 pixel right view, any x below 520 is left of the
        // revealed part.
        if (x < getWidth() - this.mRightViewWidth)
            return true;
        return false;
    }

    private boolean judgeScrollDirection(float dx, float dy) {

        boolean decided = true;
        // A horizontal gesture needs more than 30 pixels across and more than twice the vertical
        // distance; dx -40 with dy 10 qualifies.
        if ((Math.abs(dx) > 30.0F)
                && (Math.abs(dx) > 2.0F * Math.abs(dy))) {
            this.mIsHorizontal = Boolean.valueOf(decided);
            return decided;
        } else {
            // When neither test is met, as with dx 20 and dy 15, mIsHorizontal stays null and
            // false means undecided. True means a direction was stored.
            if ((Math.abs(dy) <= 30.0F)
                    || (Math.abs(dy) <= 2.0F * Math.abs(dx))) {
                decided = false;
                return decided;
            } else {
                this.mIsHorizontal = Boolean.valueOf(false);
                return decided;
            }

        }

    }

    private void log(String msg) {
        if (this.mIsDebug)
            System.out.println(msg);
    }

    private void showRight(View view) {
        if (view == null)
            return;
        Message msg = new ScrollHandler(this).obtainMessage();
        msg.obj = view;
        msg.arg1 = view.getScrollX();
        // The target scrollX equals the right width, which leaves the row fully open.
        msg.arg2 = this.mRightViewWidth;
        msg.sendToTarget();
        this.mIsShown = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercept = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {

        case MotionEvent.ACTION_DOWN:
            this.mIsHorizontal = null;
            log("onInterceptTouchEvent============ACTION_DOWN");
            this.mFirstX = x;
            this.mFirstY = y;
            // A negative value means no row lies under the touch.
            int position = pointToPosition((int) this.mFirstX, (int) this.mFirstY);
            if (position >= 0) {
                // Subtracting the first visible position turns the adapter position into the
                // on-screen child index.
                View itemView = getChildAt(position - getFirstVisiblePosition());
                this.mPreItemView = this.mCurrentItemView;
                this.mCurrentItemView = itemView;
                if ((this.mRightViewWidth == 0)
                        && ((itemView instanceof LinearLayout))) {
                    LinearLayout layout = (LinearLayout) itemView;
                    this.mRightViewWidth = layout.getChildAt(1).getWidth();
                }
            }

            break;
        case MotionEvent.ACTION_MOVE:
            float dx = x - this.mFirstX;
            float dy = y - this.mFirstY;
            // Moves of at least 5 pixels on both axes are taken from the row's children so that
            // onTouchEvent receives them.
            if ((Math.abs(dx) >= 5.0F) && (Math.abs(dy) >= 5.0F))
                return intercept;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            log("onInterceptTouchEvent============ACTION_UP");
            if (this.mIsShown) {
                // A touch on a different row closes the previously touched one.
                if (this.mPreItemView != this.mCurrentItemView) {
                    hiddenRight(this.mPreItemView);
                    break;
                }
                // On the same row, a tap left of the revealed area closes it.
                if (isHitCurItemLeft(x))
                    hiddenRight(this.mPreItemView);
            }
            break;
        default:
            break;
        }
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = true;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            log("============ACTION_DOWN");
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            log("============ACTION_UP");
            clearPressedState();
            if (this.mIsShown)
                hiddenRight(this.mPreItemView);
            if ((this.mIsHorizontal == null)
                    || (this.mIsHorizontal.booleanValue() != handled))
                break;
            // The row opens if dragged left more than half the right width. With a width of 200, a
            // touch down at 600 and up at 480 moves 120, which is over 100.
            if (this.mFirstX - x > this.mRightViewWidth / 2) {
                showRight(this.mCurrentItemView);
                return handled;
            }
            hiddenRight(this.mCurrentItemView);
            return handled;
        case MotionEvent.ACTION_MOVE:
            float dx = x - this.mFirstX;
            float dy = y - this.mFirstY;

            if ((this.mIsHorizontal != null)
                    || (judgeScrollDirection(dx, dy))) {
                if (this.mIsHorizontal.booleanValue()) {

                    if ((this.mIsShown) && (this.mPreItemView != this.mCurrentItemView)) {
                        hiddenRight(this.mPreItemView);

                    }
                    if ((this.mIsShown)
                            && (this.mPreItemView == this.mCurrentItemView)) {
                        // 本来自己已经把右边的显示出来，下面应该要往右边滑动了
                        dx -= this.mRightViewWidth;
                        log("======dx " + dx);

                    }
                    // The row only follows drags strictly between closed and fully open. Returning
                    // true consumes the move, so the list does not scroll.
                    if ((dx < 0.0F) && (dx > -this.mRightViewWidth) && (this.mCurrentItemView != null))
                        this.mCurrentItemView.scrollTo((int) -dx, 0);
                    return handled;

                } else {

                    // A vertical gesture closes any open row while the list scrolls.
                    if (this.mIsShown)
                        hiddenRight(this.mPreItemView);
                }
            }
            break;
        default:
            break;
        }

        // Undecided gestures, vertical gestures and taps fall through to ListView for normal
        // scrolling and clicks.
        handled = super.onTouchEvent(ev);
        return handled;
    }

}
