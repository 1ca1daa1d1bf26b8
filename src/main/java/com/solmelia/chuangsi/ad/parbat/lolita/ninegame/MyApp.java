/*
 * Application object that holds the one registered video view and a cache of asset file
 * descriptors keyed by file name. getClip opens a descriptor on its first request and reuses it
 * afterwards, preload runs it for every .mp4 at the asset root, and releasePreload closes all of
 * them and empties the cache. Cache access is synchronized, so a background preload and playback
 * on the UI thread can share it.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import android.app.Application;
import android.content.res.AssetFileDescriptor;

import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.VideoSurfaceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyApp extends Application {
	private VideoSurfaceView videoView;
	private final Map<String, AssetFileDescriptor> clips = new HashMap<String, AssetFileDescriptor>();

	public VideoSurfaceView getVideoView() {
		return videoView;
	}

	public void setVideoView(VideoSurfaceView videoView) {
		this.videoView = videoView;
	}

	public void releaseResources() {
		// Throws NullPointerException if no VideoSurfaceView has registered itself through
		// setVideoView.
		videoView.release();
	}

	public void preload() {
		try {
			for (String name : getAssets().list(""))
				if (name.endsWith(".mp4"))
					getClip(name);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public synchronized AssetFileDescriptor getClip(String name) throws IOException {
		AssetFileDescriptor clip = clips.get(name);
		if (clip == null) {
			clip = getAssets().openFd(name);
			clips.put(name, clip);
		}
		return clip;
	}

	public synchronized void releasePreload() {
		for (AssetFileDescriptor clip : clips.values()) {
			try {
				clip.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		clips.clear();
	}
}
