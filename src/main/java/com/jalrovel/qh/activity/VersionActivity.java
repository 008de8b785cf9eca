/*
 * Shows the app's version name, obtained from UIHelper.getVersionName, in the tv_ver text view,
 * and registers itself in UIHelper.activities like the other screens.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.utils.UIHelper;

public class VersionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.activities.add(this);
        setContentView(R.layout.activity_version);
        TextView tv_ver = (TextView) findViewById(R.id.tv_ver);
        tv_ver.setText(UIHelper.getVersionName(this));
    }

}
