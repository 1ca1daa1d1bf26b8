/*
 * Whenever a clip ends, whatever its name, switches the main screen's video view to the looping
 * idle clip and starts it once it is prepared.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.VideoListener;

public class MainVideoListener implements VideoListener {
	private final MainActivity activity;

	public MainVideoListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoEnd(String name) {
		activity.videoView.playVideo(true, "shouye-kong.mp4", true);
	}
}
