/*
 * Callback that receives the loaded sim_hqinfo records when loading completes.
 */
package com.jalrovel.qh.views.scrollview;

import com.jalrovel.qh.stock.bean.sim_hqinfo;

public interface LoadStateInterface {

	public void onLoadComplete(sim_hqinfo reStock[]);

}
