package com.jalrovel.qh.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalrovel.qh.entity.SitePicture;
import com.jalrovel.qh.utils.Log;

import java.util.ArrayList;

/**
 * Created in onCreate on the service's main thread, so every refreshUI call runs on that thread.
 */
class CommonServiceHandler extends Handler {
    CommonServiceHandler() {
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // Ids not listed here, such as 1, 4, 5 and 14, produce no callback. For task 6, arg1
            // is 0, 1 or 2 as returned by taskIsSpiteApply.
            switch (message.what) {
                case 2:
                    ArrayList categories = message.getData().getParcelableArrayList("categorys");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(categories);
                    return;
                case 3:
                    ArrayList stocks = message.getData().getParcelableArrayList("stocks");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(stocks);
                    return;
                case 6:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(Integer.valueOf(message.arg1));
                    return;
                case 9:
                    String string = message.getData().getString("CacheSize");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(9, string);
                    return;
                case 10:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(10, "0");
                    return;
                case 11:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(11);
                    return;
                case 12:
                    Bundle data = message.getData();
                    SitePicture sitePicture = (SitePicture) data.getParcelable("site_picture");
                    CommonTask commonTask = (CommonTask) message.obj;
                    commonTask.getmUIListener().refreshUI(12, sitePicture, data.getString("uid"));
                    return;
                case 13:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(13, Integer.valueOf(message.arg1));
                    return;
                default:
                    return;
            }
        } catch (NullPointerException e) {
            Log.i("commservice", e.toString());
        }
    }
}
