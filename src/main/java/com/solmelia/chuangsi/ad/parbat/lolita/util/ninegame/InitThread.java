/*
 * Thread that runs MyApp.preload, opening every .mp4 asset away from the thread that starts it.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame;

import com.solmelia.chuangsi.ad.parbat.lolita.ninegame.MyApp;

public class InitThread extends Thread {
	private final MyApp app;

	public InitThread(MyApp app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.preload();
	}
}
