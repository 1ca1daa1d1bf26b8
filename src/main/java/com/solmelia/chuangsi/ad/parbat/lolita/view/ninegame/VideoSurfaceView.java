/*
 * Plays asset clips through one MediaPlayer, taking their descriptors from MyApp's cache, and
 * registers itself with MyApp when it is constructed. playVideo resets the player and prepares it
 * asynchronously; onPrepared then clears busy and starts playback if asked, and onCompletion
 * passes the clip's name to the listener. The surface callbacks attach and detach the display, so
 * a clip loaded before the surface exists gets one once the surface is created.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solmelia.chuangsi.ad.parbat.lolita.ninegame.MyApp;

import java.io.IOException;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	/**
	 * True from playVideo until preparation finishes or the clip fails to load.
	 */
	public boolean busy;
	public String currentVideo = "";
	private final MyApp app;
	private final MediaPlayer player = new MediaPlayer();
	private VideoListener videoListener;
	private SurfaceHolder display;
	/**
	 * prepared gates resume, so start is never called on a player that is still preparing.
	 */
	private boolean prepared, startWhenPrepared;

	public VideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		app = (MyApp) context.getApplicationContext();
		app.setVideoView(this);
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
		getHolder().addCallback(this);
	}

	public void setVideoListener(VideoListener videoListener) {
		this.videoListener = videoListener;
	}

	public void playVideo(boolean loop, String name, boolean start) {
		busy = true;
		prepared = false;
		// The name is set before loading, so it stays set even if opening the clip fails.
		currentVideo = name;
		startWhenPrepared = start;
		try {
			AssetFileDescriptor clip = app.getClip(name);
			// reset returns a used player to the idle state, which setDataSource needs.
			player.reset();
			player.setDisplay(display);
			// Offset and length are needed because an asset descriptor points into the shared
			// package file rather than a standalone file.
			player.setDataSource(clip.getFileDescriptor(), clip.getStartOffset(), clip.getLength());
			player.setLooping(loop);
			player.prepareAsync();
		} catch (IOException e) {
			busy = false;
			e.printStackTrace();
		}
	}

	public boolean prepareVideo(String name) {
		// Only compares names; it neither loads nor prepares anything.
		return name.equals(currentVideo);
	}

	public void pause() {
		if (player.isPlaying())
			player.pause();
	}

	public void resume() {
		if (prepared)
			player.start();
	}

	public void release() {
		player.release();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		busy = false;
		prepared = true;
		if (startWhenPrepared)
			mp.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Throws NullPointerException if no listener was set before a clip completes.
		videoListener.onVideoEnd(currentVideo);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		display = holder;
		player.setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		display = null;
		player.setDisplay(null);
	}
}
