/*
 * Feedback form that reads a contact and a message and checks the message length. It then posts
 * the type, content, contact and a fixed title to the configured suggestion URL through
 * SuggessManager, with results going to SuggestWebLoadListener. The button's SuggestClickListener
 * triggers subSuggest.
 */
package com.jalrovel.qh.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrovel.qh.AppContext;
import com.jalrovel.qh.R;
import com.jalrovel.qh.entity.ConfigData;
import com.jalrovel.qh.net.SuggessManager;
import com.jalrovel.qh.utils.UIHelper;

import java.util.HashMap;

public class SuggestActivity extends Activity{

    private EditText teleEt;
    private EditText contentEt;
    private Button commit;

    private ConfigData configData;

    /**
     * Request type, which stays "0" unless the launching intent supplies a "type" extra.
     */
    private String type = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        UIHelper.activities.add(this);

        configData = AppContext.getConfigData();

        if(getIntent().getStringExtra("type") != null){
            type = getIntent().getStringExtra("type");
        }
        teleEt = (EditText) findViewById(R.id.suggest_tele);
        contentEt = (EditText) findViewById(R.id.suggest_content);

        commit = (Button) findViewById(R.id.suggest_commit);
        commit.setOnClickListener(new SuggestClickListener(this));
    }

    /**
     * 提交意见
     */
    final void subSuggest() {
        // A new manager and listener are created on every submit, including submits that the
        // length check below then rejects.
        SuggessManager suggessManager = new SuggessManager(this);
        suggessManager.setOnWebLoadListener(new SuggestWebLoadListener(this));
        String suggestUrl = configData.url_suggest;
        String tele = teleEt.getText().toString();
        String content = contentEt.getText().toString();
        // The length must be strictly between 10 and 500: 11 to 499 characters pass, while 10 or
        // 500 characters show the toast.
        if(content != null && content.length() > 10 && content.length() < 500) {
            // A blank contact is replaced with a fixed placeholder number before sending.
            if(tele == null || tele.trim().equals("")){
                tele = "1888888888";
            }

            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("type", type);
            paramsMap.put("content", content);
            paramsMap.put("contact", tele);
            paramsMap.put("title", "手机咨询");

            suggessManager.startBaseLoad(paramsMap, suggestUrl);
        }else{
            Toast.makeText(SuggestActivity.this,"内容应在10-500个字符之间",Toast.LENGTH_SHORT).show();
        }
    }
}
