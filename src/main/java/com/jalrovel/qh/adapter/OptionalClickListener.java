/*
 * Click listener created with an OptionalAdapter whose onClick does nothing, so clicks on its view
 * have no effect.
 */
package com.jalrovel.qh.adapter;

import android.view.View;

final class OptionalClickListener implements View.OnClickListener {
    final OptionalAdapter adapter;

    OptionalClickListener(OptionalAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public final void onClick(View arg0) {

    }
}
