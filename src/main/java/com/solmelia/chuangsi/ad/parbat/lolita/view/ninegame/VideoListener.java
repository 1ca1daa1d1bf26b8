/*
 * Callback that receives a clip's name when that clip finishes playing.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame;

public interface VideoListener {
	void onVideoEnd(String name);
}
