/*
 * A RectF that also keeps a saved left/top pair, savedLeft and savedTop. The four-edge
 * constructors, the setters and shiftOrigin rebuild right and bottom from left/top plus
 * width/height. EUBase uses shiftOrigin to turn absolute bounds into a clip rect placed at 0,0.
 */
package com.jalrovel.qh.stock;

import android.graphics.Point;
import android.graphics.RectF;

class CRect extends RectF {
    public float savedLeft;

    public float savedTop;

    /**
     * This runs while every field is still zero, so the rect starts as 0,0,0,0.
     */
    CRect() {
        left = savedLeft;
        right = savedLeft + width();
        top = savedTop;
        bottom = savedTop + height();
    }

    CRect(float l, float t, float r, float b) {
        this.left = l;
        this.right = r;
        this.top = t;
        this.bottom = b;
        this.setLeftTopWidthHeight(this.left, this.top, this.right - this.left, this.bottom - this.top);
    }

    CRect(int l, int t, int r, int b) {
        left = l;
        right = r;
        top = t;
        bottom = b;
        this.setLeftTopWidthHeight(left, top, right - left, bottom - top);
    }

    /**
     * 设置left、top、width、height
     */
    public void setLeftTopWidthHeight(float l, float t, float w, float h) {
        this.left = l;
        this.top = t;
        this.right = this.left + w;
        this.bottom = this.top + h;

    }

    /**
     * Each containsPoint overload copies the current left/top into the saved fields before it
     * tests the point.
     */
    public boolean containsPoint(int x, int y) {
        this.savedLeft = this.left;
        this.savedTop = this.top;

        return this.contains(x, y);
    }

    public boolean containsPoint(Point pt) {
        this.savedLeft = this.left;
        this.savedTop = this.top;

        return this.contains(pt.x, pt.y);
    }

    public void setBoundsKeepSaved(float x1, float y1, float x2, float y2) {
        this.left = x1;
        this.right = x2;
        this.top = y1;
        this.bottom = y2;
        this.setLeftTopWidthHeight(this.left, this.top, this.right - this.left, this.bottom - this.top);
        this.savedLeft = x1;
        this.savedTop = y1;

    }

    /**
     * On each axis the offset is subtracted when both edges are at or past it, and added
     * otherwise. For example, 5,0,50,30 shifted by 10,0 has left 5 below 10, so it becomes
     * 15,0,60,30.
     */
    public void shiftOrigin(int x, int y) {
        if (left >= x && right >= x) {
            left = left - x;
            right = right - x;
        } else {
            left = left + x;
            right = right + x;
        }
        if (top >= y && bottom >= y) {
            top = top - y;
            bottom = bottom - y;
        } else {
            top = top + y;
            bottom = bottom + y;
        }
        this.setLeftTopWidthHeight(left, top, right - left, bottom - top);
    }
}
