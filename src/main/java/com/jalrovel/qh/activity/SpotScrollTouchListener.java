package com.jalrovel.qh.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.jalrovel.qh.R;

final class SpotScrollTouchListener
  implements View.OnTouchListener
{
  final SpotActivity activity;

  SpotScrollTouchListener(SpotActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    // Forward the touch to the horizontal scroller so the columns scroll together
    ((HorizontalScrollView)this.activity.rLayout.findViewById(R.id.horizontalScrollView1)).onTouchEvent(event);
    // Returning false leaves the event unconsumed, so the touched view still handles it as well.
    return false;
  }
}
