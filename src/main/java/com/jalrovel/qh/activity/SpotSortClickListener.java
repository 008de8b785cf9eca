/*
 * Handles taps on SpotActivity's column headers. Each tap advances a sort cycle and maps the
 * header id and cycle state to a column code (coltype) and an order (stype). It then requests
 * sorted quotes from the first position. All sort state lives in the activity's fields, which this
 * listener reads and rewrites, so later requests from the activity see the same values.
 */
package com.jalrovel.qh.activity;

import android.view.View;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.service.StockService;
import com.jalrovel.qh.utils.NetType;
import com.jalrovel.qh.utils.UIHelper;

final class SpotSortClickListener
  implements View.OnClickListener
{
  final SpotActivity activity;

  SpotSortClickListener(SpotActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    // startxh, passed as the request's start argument, and updown are reset to 0 on every tap.
    this.activity.startxh = 0;
    this.activity.updown = 0;
    this.activity.lastColumn = this.activity.sortColumn;
    this.activity.sortColumn = v.getId();
    // sortType is incremented before the column comparison. Example: tapping the same header with
    // sortType 1 gives 2, and another tap gives 3, which wraps to 0. The next tap gives 1, and
    // tapping a different header sets 1 whatever the old value.
    this.activity.sortType = (1 + this.activity.sortType);
    // Same column cycles ascending/descending/unsorted; a new column starts at 1
    if (this.activity.sortColumn == this.activity.lastColumn)
    {
      if (this.activity.sortType >= 3)
        this.activity.sortType = 0;
    }
    else if (this.activity.sortColumn != this.activity.lastColumn)
    {
      this.activity.sortType = 1;
    }
    // Each textView header maps sortType 1 to stype 1 and sortType 2 to stype 2 with its own
    // coltype. sortType 0 falls back to coltype 0 with stype 2. Some headers share a coltype:
    // textView4 and textView6 use 12, textView9 and textView13 use 5, and textView10 and
    // textView14 use 2.
    switch (this.activity.sortColumn)
    {
    case R.id.textView3:
      // Example: the first tap on textView3 gives coltype 6 and stype 1, the second gives coltype
      // 6 and stype 2, and the third gives coltype 0 and stype 2.
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 6;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 6;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView4:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 12;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 12;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView5:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 14;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 14;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView6:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 12;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 12;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView7:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 11;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 11;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView8:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 9;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 9;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView9:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 5;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 5;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView10:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 2;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 2;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView11:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 3;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 3;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView12:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 4;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 4;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView13:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 5;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 5;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.textView14:
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 2;
        this.activity.stype = 1;
      }
      else if (this.activity.sortType == 2)
      {
        this.activity.coltype = 2;
        this.activity.stype = 2;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    case R.id.spot_mc:
      // The spot_mc header uses coltype 0 in every state, so its cycle only changes stype: 1 for
      // sortType 1, and 2 for sortType 0 or 2.
      if (this.activity.sortType == 1)
      {
        this.activity.coltype = 0;
        this.activity.stype = 1;
      }
      else
      {
        this.activity.coltype = 0;
        this.activity.stype = 2;
      }
      break;
    // An id not listed keeps the coltype and stype of the previous tap, although sortColumn and
    // sortType have already changed.
    default:
      break;
    }
    // Without a network only a long toast appears, and the sort fields set above stay on the
    // activity.
    if (AppContext.networkType != NetType.NOT_NET)
    {
      // wantnum is narrowed to short, so a value outside the short range wraps. The request
      // carries the new coltype and stype, start position 0 and the fixed short 10013.
      StockService.getMultiCurrStockDataEx(this.activity, this.activity.setDomain, this.activity.coltype, this.activity.startxh, (short)this.activity.wantnum, this.activity.stype, this.activity.taskViewType, (short)10013);
      // The loading dialog appears after the request is sent; this listener never dismisses it.
      UIHelper.showDialog(this.activity, "正在加载...");
    }
    else
    {
      Toast.makeText(this.activity, "没有网络连接,请设置!", Toast.LENGTH_LONG).show();
    }
  }
}
