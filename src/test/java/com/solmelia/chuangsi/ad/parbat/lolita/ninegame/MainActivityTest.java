/*
 * Robolectric tests that drive MainActivity through its lifecycle controller and check menus,
 * video playback, screen launches, the exit dialog, and cart purchases against the payment stub.
 * setUp makes every media source last 1000 ms, resets the static payment state, builds the
 * activity, and idles the main looper. Each interaction idles the looper again, so posted handler
 * messages and prepare callbacks run before the assertions.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.CoinStore;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.PayInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ShadowLooper looper;

	@Before
	public void setUp() {
		// MediaInfo(1000, 0) gives every clip a 1000 ms duration and zero preparation delay, so
		// clips prepare as soon as the looper idles and end after 1000 ms of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// These statics persist across tests in one JVM, so they are reset before each activity is
		// built.
		PayInfo.status = "no";
		SDKCore.setPaid(false);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		looper = shadowOf(getMainLooper());
		looper.idle();
	}

	private MediaPlayer player() {
		// Reads the view's private player field by reflection, because the view exposes no getter
		// for it.
		return ReflectionHelpers.getField(activity.videoView, "player");
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		looper.idle();
	}

	private Dialog tapInDialog(int id) {
		// Acts on the most recently shown dialog, so this helper must follow whatever opened it.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		looper.idle();
		return dialog;
	}

	private String text(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}

	private void assertMenus(int game, int gift) {
		assertEquals(game, activity.findViewById(R.id.gameLayout).getVisibility());
		assertEquals(gift, activity.findViewById(R.id.giftLayout).getVisibility());
	}

	@Test
	public void launchPlaysOpeningClipThenLoopsIdleClip() {
		assertMenus(View.GONE, View.GONE);
		assertEquals("shouye-kaichang.mp4", activity.videoView.currentVideo);
		assertTrue(player().isPlaying());
		// Advancing by exactly the clip's 1000 ms fires completion, which the listener turns into
		// the looping idle clip.
		looper.idleFor(Duration.ofMillis(1000));
		assertEquals("shouye-kong.mp4", activity.videoView.currentVideo);
		assertTrue(player().isPlaying() && player().isLooping());
	}

	@Test
	public void menuButtonsToggleTheirMenuAndHideTheOther() {
		tap(R.id.gameButton);
		assertMenus(View.VISIBLE, View.GONE);
		tap(R.id.giftButton);
		assertMenus(View.GONE, View.VISIBLE);
		// Tapping the button of the menu that is already open closes it, leaving both menus gone.
		tap(R.id.giftButton);
		assertMenus(View.GONE, View.GONE);
	}

	@Test
	public void backgroundTapClosesMenuThenStartsIdleClip() {
		tap(R.id.gameButton);
		// The first background tap only closes the open menu and leaves the opening clip current;
		// only the second tap starts the idle clip.
		tap(R.id.menu_layout);
		assertMenus(View.GONE, View.GONE);
		assertEquals("shouye-kaichang.mp4", activity.videoView.currentVideo);
		tap(R.id.menu_layout);
		assertEquals("shouye-kong.mp4", activity.videoView.currentVideo);
	}

	@Test
	public void buttonsOpenTheirScreens() {
		PayInfo.openedFromMain = false;
		int[] ids = { R.id.helpButton, R.id.recommendButton, R.id.pinchFeetButton, R.id.moraButton,
				R.id.guessCandyButton, R.id.diceButton, R.id.waterGunButton, R.id.sendFruitButton,
				R.id.clothingButton, R.id.danceButton };
		Class<?>[] screens = { HelpActivity.class, RecommendActivity.class, PinchFeetActivity.class,
				MoraActivity.class, GuessCandyActivity.class, DiceActivity.class, WaterGunActivity.class,
				FruitActivity.class, DressUpActivity.class, DanceActivity.class };
		for (int i = 0; i < ids.length; i++) {
			tap(ids[i]);
			// getNextStartedActivity consumes one start per call, so each tap must start exactly
			// its own screen, in array order.
			assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(PayInfo.openedFromMain);
	}

	@Test
	public void backClosesMenuElseAsksToExit() {
		tap(R.id.giftButton);
		// Back with a menu open returns true and closes the menu without showing a dialog.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertMenus(View.GONE, View.GONE);
		assertNull(ShadowDialog.getLatestDialog());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(activity.getString(R.string.is_exit), text(R.id.dialog_prompt));
		// The negative button closes the dialog and leaves the activity running; the positive
		// button at the next back press finishes it.
		assertFalse(tapInDialog(R.id.dialog_negabtn).isShowing());
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		tapInDialog(R.id.dialog_postbtn);
		assertTrue(activity.isFinishing());
		// Keys other than back return false.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, null));
	}

	@Test
	public void pauseHidesScreenAndResumeGivesForeignClipWayToIdleLoop() {
		View layout = activity.findViewById(R.id.layout);
		controller.pause();
		assertTrue(layout.getVisibility() == View.GONE && !player().isPlaying());
		controller.resume();
		assertTrue(layout.getVisibility() == View.VISIBLE && player().isPlaying());
		// A clip name other than the idle or opening clip makes the next resume switch to the idle
		// loop.
		activity.videoView.currentVideo = "other.mp4";
		controller.pause().resume();
		assertEquals("shouye-kong.mp4", activity.videoView.currentVideo);
	}

	@Test
	public void destroyExitsSdkAndReleasesPlayerAndClips() throws Exception {
		AssetFileDescriptor clip = ((MyApp) activity.getApplication()).getClip("shouye-kong.mp4");
		MediaPlayer player = player();
		controller.pause().stop().destroy();
		assertNull(SDKCore.getProductList());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// Closing the cached descriptor invalidates its file descriptor, which shows the clip
		// cache was released.
		assertFalse(clip.getFileDescriptor().valid());
	}

	@Test
	public void cartSaysLoadingBeforeProductsAreKnown() {
		tap(R.id.shoppingCartButton);
		assertEquals("loading...", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void cartShowsBalanceAndPricesAndCloses() {
		// The test expects the product list only after three seconds of looper time.
		looper.idleFor(Duration.ofSeconds(3));
		tap(R.id.shoppingCartButton);
		assertEquals("0", text(R.id.remaining_coinsTextView));
		// "USD 4.99" comes from the stub's 600gold product, joining its currency id and price.
		assertEquals("USD 4.99", text(R.id.tv_country_6btn));
		assertFalse(tapInDialog(R.id.closeButton).isShowing());
	}

	@Test
	public void buyingAddsCoinsOnlyWhenPaid() {
		looper.idleFor(Duration.ofSeconds(3));
		tap(R.id.shoppingCartButton);
		// The stub reports unpaid by default, so the dialog closes, a failure toast appears, and
		// the balance stays 0.
		assertFalse(tapInDialog(R.id.iap_1Button).isShowing());
		assertEquals("payment failed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, CoinStore.getInstance().getCoins());
		SDKCore.setPaid(true);
		tap(R.id.shoppingCartButton);
		tapInDialog(R.id.iap_6Button);
		// Re-initializing reads the balance back from preferences, which shows the 600 coins were
		// stored.
		CoinStore.init(activity);
		assertEquals(600, CoinStore.getInstance().getCoins());
	}

	@Test
	public void sdkErrorsShowAsToastsAndMissingProductsAsNetworkError() {
		// An empty error message falls back to a generic text; a non-empty one is shown as it is.
		activity.onErrorResponse(new SDKError(""));
		looper.idle();
		assertEquals("SDK occur error!", ShadowToast.getTextOfLatestToast());
		activity.onErrorResponse(new SDKError("timeout"));
		looper.idle();
		assertEquals("timeout", ShadowToast.getTextOfLatestToast());
		// exitSDK clears the product list, so reloading finds no products and the cart reports a
		// network error.
		SDKCore.exitSDK(activity);
		activity.loadProducts();
		tap(R.id.shoppingCartButton);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("network occur error"));
	}
}
