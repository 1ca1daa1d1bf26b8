/*
 * SdkResultHandler bound to a MainActivity; every message is handled by the parent class.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

public class MainHandler extends SdkResultHandler {
	public MainHandler(MainActivity activity) {
		super(activity);
	}
}
