/*
 * Delivers task results to the UI. It is built in CommonService.onCreate, so messages are handled
 * on that thread's Looper. Each task id maps to a particular refreshUI argument shape: a list, an
 * Integer, or the task id followed by its data. A NullPointerException, such as from a missing
 * listener, is caught and logged. Unlisted ids are ignored.
 */
package com.jalrovel.qh.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jalrovel.qh.entity.SitePicture;
import com.jalrovel.qh.utils.Log;

import java.util.ArrayList;

class CommonServiceHandler extends Handler {
    CommonServiceHandler() {
    }

    @Override
    public void handleMessage(Message message) {
        try {
            switch (message.what) {
                case CommonTaskType.NEWS_READ_SETTING:
                    ArrayList categories = message.getData().getParcelableArrayList("categorys");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(categories);
                    return;
                case CommonTaskType.STOCK_SEARCH:
                    ArrayList stocks = message.getData().getParcelableArrayList("stocks");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(stocks);
                    return;
                case CommonTaskType.IS_SPITE_APPLY:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(Integer.valueOf(message.arg1));
                    return;
                // The CacheSize string is passed after the id, for example refreshUI(CACHE_SIZE,
                // "3M").
                case CommonTaskType.CACHE_SIZE:
                    String string = message.getData().getString("CacheSize");
                    ((CommonTask) message.obj).getmUIListener().refreshUI(CommonTaskType.CACHE_SIZE, string);
                    return;
                case CommonTaskType.CACHE_DELETE:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(CommonTaskType.CACHE_DELETE, "0");
                    return;
                case CommonTaskType.AUTO_LOGIN:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(CommonTaskType.AUTO_LOGIN);
                    return;
                case CommonTaskType.GET_PICTURE:
                    Bundle data = message.getData();
                    SitePicture sitePicture = (SitePicture) data.getParcelable("site_picture");
                    CommonTask commonTask = (CommonTask) message.obj;
                    // The SitePicture is null when the picture was already on disk.
                    commonTask.getmUIListener().refreshUI(CommonTaskType.GET_PICTURE, sitePicture, data.getString("uid"));
                    return;
                case CommonTaskType.CHECK_HAS_NEW_MSG:
                    ((CommonTask) message.obj).getmUIListener().refreshUI(CommonTaskType.CHECK_HAS_NEW_MSG, Integer.valueOf(message.arg1));
                    return;
                default:
                    return;
            }
        } catch (NullPointerException e) {
            Log.i("commservice", e.toString());
        }
    }
}
