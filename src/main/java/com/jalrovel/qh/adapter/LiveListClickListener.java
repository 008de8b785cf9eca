/*
 * Opens MjspActivity for one live item when its row is clicked, handing over the LiveJsonNew it
 * was built with.
 */
package com.jalrovel.qh.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrovel.qh.activity.MjspActivity;
import com.jalrovel.qh.entity.LiveJsonNew;

final class LiveListClickListener implements
        View.OnClickListener {
    final LiveListAdapter adapter;
    private LiveJsonNew liveJson;
    public LiveListClickListener(LiveListAdapter adapter,
                                 LiveJsonNew liveJson) {

        this.adapter = adapter;
        this.liveJson = liveJson;
    }

    @Override
    public final void onClick(View arg0) {
        Intent intent = new Intent(adapter.context, MjspActivity.class);
        // Passing an object as an extra requires LiveJsonNew to be Serializable or Parcelable; it
        // travels under the key "livejson".
        intent.putExtra("livejson", liveJson);
        // The activity is started from the adapter's context, not from the clicked view.
        adapter.context.startActivity(intent);

    }

}
