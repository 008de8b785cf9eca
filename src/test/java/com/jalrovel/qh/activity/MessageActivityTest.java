/*
 * Follows a message from list to detail and back. With the common service started and the stub web
 * server up, the first pager of the message screen must load four rows, and clicking the first row
 * starts the detail screen with its id. The detail must then be recorded as read in the message
 * database, so that a reload draws the title grey instead of white. Polling helpers from
 * InfoTestSupport wait for each asynchronous step, and tearDown stops the service so it does not
 * carry over into other tests.
 */
package com.jalrovel.qh.activity;

import static com.jalrovel.qh.InfoTestSupport.await;
import static com.jalrovel.qh.InfoTestSupport.clickRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrovel.qh.InfoTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.database.MsgDatabaseHelper;
import com.jalrovel.qh.pagerviews.PagerViewMsgList;
import com.jalrovel.stubs.WebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

	@Before
	public void setUp() {
		WebServer.ensureStarted();
	}

	@After
	public void tearDown() throws Exception {
		InfoTestSupport.stopCommonService();
	}

	/** the message list opens a detail; the read mark goes to the database and greys the title */
	@Test
	public void listDetailAndReadMark() throws Exception {
		InfoTestSupport.startCommonService();
		Context app = RuntimeEnvironment.getApplication();
		final MessageActivity activity = Robolectric
				.buildActivity(MessageActivity.class, new Intent(app, MessageActivity.class)).setup().get();
		final PagerViewMsgList all = (PagerViewMsgList) activity.pagers.get(0);
		final ListView list = all.findViewById(R.id.listview_list);
		await("messages", () -> list.getAdapter().getCount() == 4);
		assertEquals("系统维护通知", title(list).getText().toString());
		assertEquals(app.getResources().getColor(R.color.white), title(list).getCurrentTextColor());

		clickRow(list, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("5001", intent.getStringExtra("id"));
		final MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, intent).setup().get();
		await("detail", () -> "运营中心".equals(((TextView) detail.findViewById(R.id.news_from)).getText().toString()));
		assertEquals("系统维护通知", ((TextView) detail.findViewById(R.id.news_title)).getText().toString());

		// The read mark is written asynchronously, so the test polls the database for id 5001 with
		// flag 1 before reloading the list.
		await("read mark", () -> new MsgDatabaseHelper(app).queryByCidsAndFlag(new String[] { "5001" }, 1).length == 1);
		all.loadData();
		final int grey = app.getResources().getColor(R.color.huishe);
		await("kept on reload", () -> title(list).getCurrentTextColor() == grey);
	}

	/**
	 * Binds a fresh view for row 0 so its color reflects the adapter's current data rather than a
	 * recycled view.
	 */
	private static TextView title(ListView list) {
		return list.getAdapter().getView(0, null, list).findViewById(R.id.new_title);
	}
}
