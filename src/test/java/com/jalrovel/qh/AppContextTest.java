package com.jalrovel.qh;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {
	@Test
	public void readsConfig() {
		assertNotNull(RuntimeEnvironment.getApplication());
		assertNotNull(AppContext.getConfigData().getServers());
	}
}
