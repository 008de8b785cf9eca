/*
 * Serializable wrapper around one sim_codeinfo array, which stays null until it is set.
 */
package com.jalrovel.qh.stock.bean;

import java.io.Serializable;

public class sim_codeinfo_local  implements Serializable {

	public sim_codeinfo codes[] ;
}
