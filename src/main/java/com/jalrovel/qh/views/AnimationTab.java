/*
 * Tab row with a sliding indicator image under it. initTab builds one equally weighted button per
 * title, sizes the glide image to one tab width and precomputes each tab's x position in pagetabs.
 * A click, from the user or from setCurrentItem, moves the selected state, animates glide from the
 * old tab's position to the new one and then notifies the OnTabChangeListener with the tab index.
 * initTab must run before any click, since onClick indexes pagetabs.
 */
package com.jalrovel.qh.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.DisplayUtils;
import com.jalrovel.qh.utils.TYUiHelper;
import com.jalrovel.qh.utils.UIHelper;

public class AnimationTab extends LinearLayout implements OnClickListener {
    public interface OnTabChangeListener {
        public abstract void tabChange(int index, View view);
    }

    private ColorStateList color;
    private OnTabChangeListener onTabChangeListener;
    private LinearLayout linearLayout;
    private View tempView;
    private ImageView glide;
    /**
     * Distance in pixels between neighbouring tab positions.
     */
    protected int tab;
    /**
     * Start x of each tab's indicator, indexed by tab id.
     */
    private int[] pagetabs;

    private int offset = 0;// 动画图片偏移量
    /**
     * Tab the indicator currently sits under; it is the start point of the next animation.
     */
    private int currIndex = 0;// 当前页卡编号
    private int bmpW = 0;// 动画图片宽度


    public AnimationTab(Context context) {
        this(context, null);
    }

    public AnimationTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        View v = inflate(context, R.layout.animation_tab_widget, this);
        linearLayout = (LinearLayout) v.findViewById(R.id.widget_main);
        glide = (ImageView) v.findViewById(R.id.btn_glide);
    }

    /**
     * 得到当期的Index
     *
     * @return
     */
    public int getCurIndex() {
        return currIndex;
    }

    public ImageView getSlideImageView() {
        return glide;
    }

    public void initTab(String[] tabstr) {
        //初始化tab
        int len = tabstr.length;
        for (int i = 0; i < len; i++) {
            String tabs = tabstr[i];

            Button btn = new Button(getContext());
            btn.setId(i);
            if (i == 0) {
                tempView = btn;
                btn.setSelected(true);
            }
            btn.setGravity(Gravity.CENTER);
            btn.setBackgroundResource(R.drawable.animation_tab_selector);
            btn.setText(tabs);
            btn.setTextColor(getResources().getColorStateList(R.drawable.animation_tab_text_selector));
            btn.setSingleLine();
            btn.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            TYUiHelper.styleText(btn, "14sp");
            btn.setOnClickListener(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            llp.weight = 1;
            linearLayout.addView(btn, llp);
            if (i != len - 1) {
                ImageView imgeview = new ImageView(getContext());
                LinearLayout.LayoutParams imgllp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT);
                imgeview.setImageBitmap(UIHelper.readBitMap(getContext(), R.drawable.tab_line));
                linearLayout.addView(imgeview, imgllp);
            }
        }

        //初始化Glide
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Uses the full display width, so the context must be an Activity and the row is taken to
        // span the screen.
        int screenW = dm.widthPixels;

        // At least one title is needed; with none, this integer division throws
        // ArithmeticException.
        bmpW = screenW / len;
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(bmpW,
                DisplayUtils.dipToPixel(6));
        glide.setLayoutParams(para);

        // bmpW already equals screenW / len, so offset is 0; e.g. 1080 px over 3 tabs gives bmpW
        // 360, tab 360 and pagetabs {0, 360, 720}.
        offset = (screenW / len - bmpW) / 2;
        // 设置动画初始位置
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        glide.setImageMatrix(matrix);// 设置动画初始位置
        tab = offset * 2 + bmpW;
        pagetabs = new int[len];
        for (int i = 0; i < len; i++) {
            pagetabs[i] = tab * i;
        }
    }

    @Override
    public void onClick(View v) {
        if (tempView != null && tempView.hashCode() != v.hashCode()) {
            tempView.setSelected(false);
        }
        v.setSelected(true);
        tempView = v;

        int id = v.getId();
        if (id != 0) {
            pagetabs[0] = offset;
        }
        if (id != currIndex) {
            // Animates between absolute positions taken from pagetabs; with fillAfter the image
            // stays at the new tab, so the next animation must start from currIndex's slot.
            // Clicking the current tab skips the animation but still notifies the listener.
            TranslateAnimation animation = new TranslateAnimation(pagetabs[currIndex], pagetabs[id], 0, 0);
            currIndex = id;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            glide.startAnimation(animation);
        }
        if (onTabChangeListener != null) {
            onTabChangeListener.tabChange(v.getId(), v);
        }
    }


    public void setCurrentItem(int position) {
        // Goes through performClick so selection, animation and the listener all run as for a user
        // tap; position must be an existing tab id.
        linearLayout.findViewById(position).performClick();
    }

    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public void setWidgetColor(ColorStateList c) {
        color = c;
    }
}
