/*
 * Inflates the stock list layout, looks up its list, loading text and progress bar, and hides the
 * head row. getPagerName returns the private pagerName field.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.views.IPagerView;

public class PagerViewNULL extends LinearLayout implements IPagerView {

	private View headView;
	private ProgressBar loadBar;
	private TextView loadText;
	private ListView listView;
	private String pagerName;

	private Context context;

	public PagerViewNULL(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.activity_stockcf_list, this);
		this.context = context;
		listView = (ListView) findViewById(R.id.listView1_flan);
		loadText = (TextView) findViewById(R.id.load_tv);
		loadBar = (ProgressBar) findViewById(R.id.load_bar);
		headView = findViewById(R.id.head_flan);
		// The header is hidden right after inflation, so the page appears without it.
		headView.setVisibility(View.GONE);
	}

	@Override
	public String getPagerName() {
		return pagerName;
	}

	@Override
	public View getPagerView() {
		return this;
	}

}
