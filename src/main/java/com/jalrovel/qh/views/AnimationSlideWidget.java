/*
 * Tab strip bound to a ViewPager: setPagers or setActivities builds one button per page inside the
 * inflated widget_main row, with tab_line separators between them, and gives each button its page
 * index as its view id. Clicks pass through onClick, which moves the selected state from the
 * previous button to the clicked one and turns the pager to that index. updateTabView goes the
 * other way, selecting a tab from a page position without pushing it back to the pager. The colour
 * must be set before the tabs are built, since each button reads it once.
 */
package com.jalrovel.qh.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.TYUiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动tab控件
 */
public class AnimationSlideWidget extends LinearLayout implements OnClickListener {
    /**
     * Currently selected tab; onClick clears its selection when a different tab is clicked.
     */
    private View tempView;
    private ColorStateList color;

    private LinearLayout linearLayout;
    private ImageView glide;
    private ViewPager viewPager;
    private int screenW;
    /**
     * When false, onClick updates only the selection and leaves the pager's current item alone;
     * updateTabView lowers it around its synthetic click.
     */
    private boolean isSetItem = true;
    /** setPagers建出的tab，序号即页面序号 */
    public List<TabButton> tabList = new ArrayList<TabButton>();

    /**
     * tab按钮，右侧可显示一个新内容提示点
     */
    public static class TabButton extends Button {
        public TabButton(Context context) {
            super(context);
        }

        /**
         * Shows or hides the new-content dot as the right-hand compound drawable; passing 0
         * removes it.
         */
        public void showImg(boolean show) {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, show ? R.drawable.tab_new_dot : 0, 0);
        }
    }

    public AnimationSlideWidget(Context context) {
        this(context, null);
    }

    /**
     * The context must be an Activity: the cast below reads the full display width, which
     * initPager uses for tab widths.
     */
    public AnimationSlideWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = inflate(context, R.layout.animation_tab_widget, this);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;

        linearLayout = (LinearLayout) v.findViewById(R.id.widget_main);
        glide = (ImageView) v.findViewById(R.id.btn_glide);
    }

    /**
     * 初始化activity
     *
     * @param pagers
     */
    private void initActivity(List<Activity> pagers) {
        // Unlike initPager, this appends without clearing the row or tabList, and the buttons
        // share the width equally through weight 1.
        int len = pagers.size();
        for (int i = 0; i < len; i++) {
            Activity v = pagers.get(i);
            Button btn = new Button(getContext());
            btn.setId(i);
            if (i == 0) {
                tempView = btn;
                btn.setSelected(true);
            }
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundResource(R.drawable.animation_tab_selector);
            btn.setText(v.getTitle());
            btn.setTextColor(color);
            btn.setSingleLine();
            btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            TYUiHelper.styleText(btn, "14sp");
            btn.setOnClickListener(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            llp.weight = 1;
            linearLayout.addView(btn, llp);
            if (i != len - 1) {
                ImageView imgeview = new ImageView(getContext());
                LinearLayout.LayoutParams imgllp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                imgeview.setImageResource(R.drawable.tab_line);
                linearLayout.addView(imgeview, imgllp);
            }
        }
    }

    /**
     * 初始化Pager
     *
     * @param pagers
     */
    private void initPager(List<IPagerView> pagers) {
        // Clears earlier buttons and tabList, so calling setPagers again replaces the tabs instead
        // of appending to them.
        linearLayout.removeAllViews();
        tabList.clear();
        int len = pagers.size();
        for (int i = 0; i < len; i++) {
            IPagerView v = pagers.get(i);
            TabButton btn = new TabButton(getContext());
            tabList.add(btn);
            // The id doubles as the page index: onClick passes it to setCurrentItem, and
            // updateTabView looks the button up by it.
            btn.setId(i);
            if (i == 0) {
                tempView = btn;
                btn.setSelected(true);
            }
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundResource(R.drawable.animation_tab_selector);
            btn.setText(v.getPagerName());
            btn.setTextColor(color);
            btn.setSingleLine();
            TYUiHelper.styleText(btn, "14sp");
            btn.setOnClickListener(this);
            // Each tab is a fixed quarter of the screen width, e.g. a 1080 px screen gives 270 px
            // tabs, so five tabs take 1350 px, more than the screen.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenW / 4, LayoutParams.MATCH_PARENT);
            linearLayout.addView(btn, llp);
            if (i != len - 1) {
                ImageView imgeview = new ImageView(getContext());
                LinearLayout.LayoutParams imgllp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                imgeview.setImageResource(R.drawable.tab_line);
                linearLayout.addView(imgeview, imgllp);
            }
        }
    }

    public LinearLayout getLayout() {
        return linearLayout;
    }

    public ImageView getSlideImageView() {
        return glide;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a pager has been set are ignored entirely.
        if (viewPager != null) {
            // Comparing hash codes picks out a different view, so clicking the selected tab again
            // leaves it selected.
            if (tempView != null && tempView.hashCode() != v.hashCode()) {
                tempView.setSelected(false);
            }
            v.setSelected(true);
            tempView = v;

            if (isSetItem)
                viewPager.setCurrentItem(v.getId());
        }
    }

    public void setActivities(List<Activity> ac, ViewPager vp) {
        viewPager = vp;
        initActivity(ac);
    }

    public void setPagers(List<IPagerView> pvs, ViewPager vp) {
        viewPager = vp;
        initPager(pvs);
    }

    public void setWidgetColor(ColorStateList c) {
        color = c;
    }

    /**
     * 更新view
     *
     * @param position
     */
    public void updateTabView(int position) {
        // position must be an existing tab index, otherwise findViewById returns null. isSetItem
        // is dropped for the click so the pager is not told to move to the page it is already
        // reporting.
        View view = linearLayout.findViewById(position);
        isSetItem = false;
        view.performClick();
        isSetItem = true;
    }
}
