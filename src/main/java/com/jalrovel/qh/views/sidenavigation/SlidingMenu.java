/*
 * A FrameLayout with two full-size frames: behind for the menu, above for the content. A single
 * value, mOpenPercent, from 0 (closed) to 1 (open), drives both through setOpenPercent. showMenu,
 * showContent and toggle animate it over 250 ms; a drag changes it directly and on release
 * animates to the nearer end. drawChild adds the fade over the menu and the shadow at the
 * content's left edge.
 */
package com.jalrovel.qh.views.sidenavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单（behind）铺在底层，内容（above）盖在上面；打开时内容右移，只露出behindOffset宽的一条。
 * 从左边缘（或全屏，见setTouchModeAbove）向右拖动打开，打开后点内容或向左拖动关闭。
 */
public class SlidingMenu extends FrameLayout {

	/** 只能从屏幕左边缘拖出菜单 */
	public static final int TOUCHMODE_MARGIN = 0;
	/** 全屏都能拖出菜单 */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/**
	 * A closed menu can't be dragged open in this mode; an open one still takes touches to close.
	 */
	public static final int TOUCHMODE_NONE = 2;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	/** 0：菜单在左侧（只支持这一种） */
	private int mMode;
	private int mTouchModeAbove = TOUCHMODE_MARGIN;
	/**
	 * Pixels of content left showing when open; the menu width is the view width minus this.
	 */
	private int mBehindOffset;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private Drawable mSecondaryShadowDrawable;
	private boolean mFadeEnabled;
	private float mFadeDegree;
	private float mBehindScrollScale;
	private boolean mMenuShowing;
	/**
	 * Current open fraction, kept between 0 and 1; it drives both translations, the menu's
	 * visibility, the fade and the shadow.
	 */
	private float mOpenPercent;
	/**
	 * The running animation; it is cancelled before a new one starts and when a drag takes over.
	 */
	private ValueAnimator mAnimator;

	private final int mTouchSlop;
	/**
	 * 48 dp in pixels, the left strip where a drag may start in margin mode: density 2 gives 96
	 * px.
	 */
	private final int mMarginWidth;
	/**
	 * mDownX and mDownY hold where the gesture began, for isHorizontalDrag; mLastX holds the
	 * previous x, since each move adds only the change since then.
	 */
	private float mDownX, mDownY, mLastX;
	/**
	 * mTracking means this gesture may move the menu; mDragging means it has passed the slop
	 * horizontally.
	 */
	private boolean mTracking, mDragging;

	public SlidingMenu(Context context) {
		this(context, null);
	}

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		// Clickable, so touches on the content are consumed there and never reach the menu lying
		// beneath it.
		mAbove.setClickable(true);
		// Added first, so the menu draws under the content.
		addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Hidden until the open fraction rises above 0.
		mBehind.setVisibility(View.INVISIBLE);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mMarginWidth = (int) (48 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		mTouchModeAbove = touchMode;
	}

	/**
	 * 菜单打开后内容露出的宽度（像素）
	 */
	public void setBehindOffset(int offset) {
		mBehindOffset = offset;
		// getMenuWidth reads the offset at the next setOpenPercent; the current translation isn't
		// recomputed here.
		requestLayout();
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	/** 右侧菜单的阴影，仅LEFT_RIGHT/RIGHT模式用到 */
	public void setSecondaryShadowDrawable(int resId) {
		mSecondaryShadowDrawable = getResources().getDrawable(resId);
	}

	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	/** 菜单关闭时的变暗程度，0到1 */
	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	/** 菜单相对内容的移动比例，0不动，1与内容同步 */
	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	public void showMenu() {
		// Set before the animation runs, so isMenuShowing reports the target state while it moves.
		mMenuShowing = true;
		animateTo(1f);
	}

	public void showContent() {
		mMenuShowing = false;
		animateTo(0f);
	}

	private int getMenuWidth() {
		// A 1080 px wide view with offset 200 gives 880; never negative.
		return Math.max(getWidth() - mBehindOffset, 0);
	}

	private void animateTo(float target) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		// Starts from the current value, so a stopped animation or a drag carries on from where it
		// is; the duration is 250 ms whatever the distance.
		mAnimator = ValueAnimator.ofFloat(mOpenPercent, target);
		mAnimator.setDuration(250);
		mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(ValueAnimator animation) {
				setOpenPercent((Float) animation.getAnimatedValue());
			}
		});
		mAnimator.start();
	}

	private void setOpenPercent(float percent) {
		// Clamps first. With menuWidth 880, percent 0.5 and scroll scale 0.25, the content moves
		// to 440 and the menu to -880 * 0.5 * 0.25 = -110.
		mOpenPercent = Math.max(0f, Math.min(1f, percent));
		int menuWidth = getMenuWidth();
		mAbove.setTranslationX(menuWidth * mOpenPercent);
		// The menu sits at -menuWidth * scale when closed and at 0 when open; a scale of 0 keeps
		// it still.
		mBehind.setTranslationX(-menuWidth * (1f - mOpenPercent) * mBehindScrollScale);
		mBehind.setVisibility(mOpenPercent > 0f ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes both translations for the new width while keeping the same fraction.
		setOpenPercent(mOpenPercent);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		if (child == mBehind && mFadeEnabled && mOpenPercent < 1f) {
			// Drawn over the menu, before the content draws on top: degree 0.5 at percent 0.2
			// gives alpha 0.5 * 255 * 0.8 = 102.
			int alpha = (int) (mFadeDegree * 255 * (1f - mOpenPercent));
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
		} else if (child == mAbove && mShadowDrawable != null && mOpenPercent > 0f) {
			int left = (int) mAbove.getTranslationX();
			// A shadow mShadowWidth wide, ending at the content's current left edge.
			mShadowDrawable.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadowDrawable.draw(canvas);
		}
		return result;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With dragging off and the menu closed, touches pass straight to the content.
		if (mTouchModeAbove == TOUCHMODE_NONE && !mMenuShowing) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = mLastX = ev.getX();
			mDownY = ev.getY();
			mDragging = false;
			if (mMenuShowing) {
				// 打开时点在内容上：由本控件处理（关闭或拖动）
				mTracking = mDownX >= mAbove.getTranslationX();
				// When open, a down on the content is taken at once, so the content's views never
				// see it; onTouchEvent then closes the menu on a tap or follows a drag.
				return mTracking;
			}
			// When closed, the down is left to the children, and the gesture is only taken once it
			// becomes a horizontal drag.
			mTracking = mTouchModeAbove == TOUCHMODE_FULLSCREEN || mDownX <= mMarginWidth;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (mTracking && isHorizontalDrag(ev)) {
				mDragging = true;
				mLastX = ev.getX();
				// Taking the gesture here sends CANCEL to the child, and later events go to
				// onTouchEvent.
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	private boolean isHorizontalDrag(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		float dy = ev.getY() - mDownY;
		// The drag must pass the touch slop and be more horizontal than vertical: with slop 16, dx
		// 20 and dy 30 it is not.
		return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mTracking) {
			return false;
		}
		int menuWidth = getMenuWidth();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && isHorizontalDrag(ev)) {
				mDragging = true;
			}
			// A zero menu width, as before layout, would divide by zero.
			if (mDragging && menuWidth > 0) {
				if (mAnimator != null) {
					mAnimator.cancel();
				}
				// Moves by finger travel over the menu width: 88 px on 880 adds 0.1. The animation
				// is cancelled first so it can't overwrite the drag.
				setOpenPercent(mOpenPercent + (ev.getX() - mLastX) / menuWidth);
			}
			mLastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTracking = false;
			if (mDragging) {
				// A release past halfway opens the menu, otherwise it closes; a tap without a drag
				// while open closes it.
				if (mOpenPercent > 0.5f) {
					showMenu();
				} else {
					showContent();
				}
			} else if (mMenuShowing) {
				showContent();
			}
			mDragging = false;
			return true;
		default:
			return true;
		}
	}
}
