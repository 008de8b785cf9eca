/*
 * Opens the message detail screen when a list row is tapped and marks that message as read. The
 * message content value doubles as the message id, passed as the id extra and checked against the
 * page's tags list of read ids. The row title turns to the huishe color at once.
 */
package com.jalrovel.qh.pagerviews;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrovel.qh.R;
import com.jalrovel.qh.activity.MsgDetailActivity;
import com.jalrovel.qh.adapter.MsgListAdapter;
import com.jalrovel.qh.service.CommonService;
import com.jalrovel.qh.service.CommonTaskType;

import java.util.HashMap;
import java.util.Map;

final class MsgListItemClickListener implements AdapterView.OnItemClickListener {
	final PagerViewMsgList pagerView;

	MsgListItemClickListener(PagerViewMsgList pagerViewMsgList) {
		this.pagerView = pagerViewMsgList;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int i,
			long l) {
		String str = pagerView.items.get(i).getMsgContent();
		Intent intent = new Intent(pagerView.context,
				MsgDetailActivity.class);
		intent.putExtra("id", str);
		intent.putExtra("from", "msgList");
		pagerView.context.startActivity(intent);
		MsgListAdapter.TextViewColumn holder = (MsgListAdapter.TextViewColumn) view
				.getTag();
		holder.title.setTextColor(pagerView.context.getResources()
				.getColor(R.color.huishe));
		// Only ids not yet in tags queue a WRITE_HAS_READ_MSG task with flag 1. tags is not
		// updated here, so a second tap on the same row before the next load queues the task
		// again.
		if (!pagerView.tags.contains(str)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", str);
			map.put("type", pagerView.msgType);
			map.put("flag", "1");
			CommonService.addTaskToExecute(map, CommonTaskType.WRITE_HAS_READ_MSG);
		}
	}
}
