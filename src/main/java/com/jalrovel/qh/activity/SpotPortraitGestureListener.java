/*
 * Lets a horizontal fling on SpotPortraitActivity move to the neighbouring stock in stockData's
 * global order. The current code's global index is looked up and stepped by one. The code at the
 * new index then opens in a new activity, and this one finishes. Only onFling acts; the other
 * callbacks return false or do nothing.
 */
package com.jalrovel.qh.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.jalrovel.qh.stock.bean.sim_codeinfo;
import com.jalrovel.qh.utils.IntentUtil;

final class SpotPortraitGestureListener
  implements GestureDetector.OnGestureListener
{
  final SpotPortraitActivity activity;

  SpotPortraitGestureListener(SpotPortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onDown(MotionEvent e)
  {
    return false;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
  {
    // Flinging right opens the previous stock, flinging left the next one
    if (velocityX > 0.0F)
    {
      // With no current code the fling is not consumed (false); otherwise true is returned, even
      // when no neighbour exists.
      if (this.activity.mSimcodeinfo == null)
        return false;
      // The index is recomputed from mSimcodeinfo on each fling rather than read from the stored
      // stockIndex. A velocityX of exactly 0 takes the leftward branch.
      this.activity.stockIndex = this.activity.stockData.getGlobalIndex((int)this.activity.mSimcodeinfo.setcode, this.activity.mSimcodeinfo.Code);
      this.activity.stockIndex = (-1 + this.activity.stockIndex);
      // Example: current code at global index 10 and a rightward fling give index 9. If
      // getCodeByIndex(9) returns null, nothing opens, but stockIndex is left at 9.
      sim_codeinfo codeInfo = this.activity.stockData.getCodeByIndex(this.activity.stockIndex);
      if (codeInfo != null)
      {
        this.activity.mSimcodeinfo = codeInfo;
        IntentUtil.toActivity(this.activity.mSimcodeinfo, this.activity);
        // finish follows the start of the new activity, so this screen is replaced rather than
        // kept underneath.
        this.activity.finish();
      }
    }
    else
    {
      if (this.activity.mSimcodeinfo == null)
        return false;
      this.activity.stockIndex = this.activity.stockData.getGlobalIndex((int)this.activity.mSimcodeinfo.setcode, this.activity.mSimcodeinfo.Code);
      this.activity.stockIndex = (1 + this.activity.stockIndex);
      sim_codeinfo codeInfo = this.activity.stockData.getCodeByIndex(this.activity.stockIndex);
      if (codeInfo != null)
      {
        this.activity.mSimcodeinfo = codeInfo;
        IntentUtil.toActivity(this.activity.mSimcodeinfo, this.activity);
        this.activity.finish();
      }
    }
    return true;
  }

  @Override
  public final void onLongPress(MotionEvent e)
  {
  }

  @Override
  public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    return false;
  }

  @Override
  public final void onShowPress(MotionEvent e)
  {
  }

  @Override
  public final boolean onSingleTapUp(MotionEvent e)
  {
    return false;
  }
}
