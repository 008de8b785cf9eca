/*
 * Checks the stock search screen against the quote stub. Both codes and pinyin initials must find
 * symbols, a row's button toggles the symbol in the self-selected database, and overlong input is
 * refused. setUp starts the quotes and creates CommonService only when its private static isRun
 * flag is false. It then builds the search activity and keeps its list and input field. Text is
 * appended to the field's Editable so the screen reacts as it does to typing.
 */
package com.jalrovel.qh.activity;

import static com.jalrovel.qh.ListsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrovel.qh.ListsTestSupport;
import com.jalrovel.qh.R;
import com.jalrovel.qh.bean.SelfSec;
import com.jalrovel.qh.database.SelfDatabaseHelper;
import com.jalrovel.qh.entity.StockCode;
import com.jalrovel.qh.service.CommonService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private SearchActivity search;
	private ListView list;
	private EditText input;

	@Before
	public void setUp() throws Exception {
		ListsTestSupport.startQuotes();
		// isRun is private and static; reading it avoids creating a second service when one
		// already runs in this class loader.
		Field running = CommonService.class.getDeclaredField("isRun");
		running.setAccessible(true);
		if (!running.getBoolean(null)) {
			Robolectric.buildService(CommonService.class).create();
		}
		Application app = RuntimeEnvironment.getApplication();
		search = Robolectric.buildActivity(SearchActivity.class, new Intent(app, SearchActivity.class)).setup().get();
		list = (ListView) search.findViewById(R.id.search_list);
		input = (EditText) search.findViewById(R.id.search_et);
	}

	@Test
	public void findsBySymbolCodeAndByPinyinInitials() {
		input.getText().append("600");
		await(() -> codes().contains("600000") && codes().contains("600036"), 10000);
		// Input 600 must match exactly these two codes and no others.
		assertTrue(codes().size() == 2);
		input.setText("");
		// 浦发银行: P F Y X
		input.getText().append("pfyx");
		await(() -> codes().contains("600000"), 10000);
		assertEquals(1, codes().size());
		StockCode found = (StockCode) list.getAdapter().getItem(0);
		assertEquals("浦发银行", found.getName().trim());
		assertEquals(1, found.getSetcode());
	}

	@Test
	public void rowAddsThenRemovesTheSymbolAndHomeIsTold() {
		input.getText().append("600036");
		await(() -> codes().contains("600036"), 10000);
		SelfDatabaseHelper db = SelfDatabaseHelper.getInstance(search);
		assertNull(db.isSelfSecExist((short) 1, "600036"));

		// The first click adds the symbol with status 5 and leaves one entry in the self list. The
		// second keeps the row but sets status 4, after which getSelfSecs returns null rather than
		// an empty list.
		rowButton(0).performClick();
		SelfSec added = db.isSelfSecExist((short) 1, "600036");
		assertEquals(5, added.getStatus());
		assertEquals(1, db.getSelfSecs().size());

		rowButton(0).performClick();
		assertEquals(4, db.isSelfSecExist((short) 1, "600036").getStatus());
		assertNull(db.getSelfSecs());

		// Back finishes the screen, and the last broadcast sent must carry the action optional.
		search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(search.isFinishing());
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("optional", sent.get(sent.size() - 1).getAction());
	}

	@Test
	public void tooLongInputIsRefusedWithAMessage() {
		input.getText().append("60");
		// Appending nine more digits to 60 is rejected as a whole: the field keeps 60 and the
		// length-exceeded toast is shown.
		input.getText().append("123456789");
		assertEquals("60", input.getText().toString());
		assertEquals(search.getString(R.string.search_input_length_exceed), ShadowToast.getTextOfLatestToast());
	}

	/** the add/delete button of a row as the adapter binds it now */
	private View rowButton(int position) {
		// Binds the row afresh so the button reflects the symbol's current state after each click.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.search_add);
	}

	private List<String> codes() {
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			codes.add(((StockCode) list.getAdapter().getItem(i)).getCode().trim());
		}
		return codes;
	}
}
