/*
 * Animates a view's horizontal scroll toward a target across a series of messages. The first
 * message carries the view in obj, the start scrollX in arg1 and the target in arg2, and these are
 * kept in fields. Empty messages are then reposted every 10 ms, each moving the view by a fixed
 * step, until the target is reached and the state resets.
 */
package com.jalrovel.qh.views.swipe;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollHandler extends Handler {
    final SwipListView listView;
    View view;
    int currentX;
    int targetX;
    /**
     * Zero means no animation is in progress, so later empty messages skip the setup branch only
     * while this is nonzero.
     */
    int scrollStep = 0;
    private boolean running = false;

    ScrollHandler(SwipListView listView) {
        this.listView = listView;
    }

    private void reset() {
        this.running = false;
        this.scrollStep = 0;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (this.scrollStep == 0) {
            if (this.running)
                return;
            this.running = true;
            this.view = ((View) msg.obj);
            this.currentX = msg.arg1;
            this.targetX = msg.arg2;
            // The step is a tenth of the distance, truncated, so going from 0 to 250 gives 25.
            this.scrollStep = ((int) (1.0D * (10 * (this.targetX - this.currentX)) / 100.0D));
            if ((this.scrollStep < 0) && (this.scrollStep >= 0))
                this.scrollStep = -1;
            if ((this.scrollStep > 0) && (this.scrollStep <= 0))
                this.scrollStep = 1;
            // A distance under 10 pixels would give a zero step, so the view jumps straight to the
            // target.
            if (Math.abs(this.targetX - this.currentX) < 10) {
                this.view.scrollTo(this.targetX, 0);
                reset();
                return;
            }
        }
        this.currentX += this.scrollStep;
        // Landing exactly on the target does not count as reached. From 0 to 250, the tenth tick
        // lands on 250, and an eleventh tick goes to 275 and is clamped back.
        boolean reached = ((this.scrollStep > 0) && (this.currentX > this.targetX))
                || ((this.scrollStep < 0) && (this.currentX < this.targetX));
        if (reached)
            this.currentX = this.targetX;
        this.view.scrollTo(this.currentX, 0);
        this.listView.invalidate();
        if (!reached)
            sendEmptyMessageDelayed(0, 10L);
        else
            reset();
    }

}
