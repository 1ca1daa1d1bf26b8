/*
 * Drives the home screen of a game hub. It plays home-screen videos, toggles two submenu panels,
 * launches the play and dress-up activities, and sells three coin packs through the Nine Game
 * payment SDK. onCreate starts the SDK with the channel id and keys. The SDK answers through
 * onSuccessful or onErrorResponse, and both post messages to the static uiHandler. A successful
 * init, or the first error, posts a delayed message carrying loadProductsWhat. loadProducts fills
 * the static PayInfo fields, and showShoppingCart reads them to show prices. A purchase closes the
 * cart dialog and calls SDKCore.pay, whose result also returns through onSuccessful.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ninegame.payment.sdk.Response;
import com.ninegame.payment.sdk.SDKCallbackListener;
import com.ninegame.payment.sdk.SDKCore;
import com.ninegame.payment.sdk.SDKError;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.CoinStore;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.InitThread;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.PayInfo;
import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.CustomDialog;
import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.MyButton;
import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.VideoListener;
import com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame.VideoSurfaceView;
import com.sprovider.Sprovider;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the SDK listener for both initialisation and payment, so onSuccessful tells the
 * two apart by response type.
 */
public class MainActivity extends Activity implements SDKCallbackListener {
	private RelativeLayout rootLayout, giftLayout, gameLayout;
	private MyButton gameButton;
	VideoSurfaceView videoView;
	private boolean initialized = true;
	private Context context;
	/**
	 * Static and recreated by each onCreate. Both SDK callbacks post to it, which is why
	 * initHandler runs before initSDK.
	 */
	private static Handler uiHandler;
	TextView tv_remainingCoins;
	int pay_tag = 0;
	/**
	 * Message code used by both SDK callbacks for the product load posted 3000 ms after the SDK
	 * answers.
	 */
	public final int loadProductsWhat = 20002;
	public final int unusedCodeA = 4097;
	public final int errorCode = -257;
	private MyApp app;
	private Dialog shopping_cart_dialog;
	/**
	 * Starts true and is cleared by a successful init or by the first error, so the error path
	 * schedules the product load at most once per activity instance.
	 */
	private boolean awaitingSdkAnswer = true;

	private VideoListener videoListener = new MainVideoListener(this);
	private Handler localHandler = new MainHandler(this);

	/**
	 * Returns true only when neither panel was open. Callers use it so that a tap or back press
	 * first closes an open panel instead of acting. For example, with the game panel visible, the
	 * panel is hidden, false is returned, and the help button does nothing else on that tap.
	 */
	private boolean hideMenus() {
		boolean res = true;
		if (gameLayout.getVisibility() == View.VISIBLE) {
			gameLayout.setVisibility(View.GONE);
			res = false;
		}
		if (giftLayout.getVisibility() == View.VISIBLE) {
			giftLayout.setVisibility(View.GONE);
			res = false;
		}
		return res;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		context = this;
		rootLayout = findViewById(R.id.layout);
		gameLayout = findViewById(R.id.gameLayout);
		giftLayout = findViewById(R.id.giftLayout);
		// Both panels start closed; the result is ignored.
		hideMenus();
		app = (MyApp) getApplicationContext();
		videoView = app.getVideoView();
		videoView.playVideo(false, "shouye-kaichang.mp4", true);
		videoView.setVideoListener(videoListener);
		gameButton = findViewById(R.id.gameButton);
		// CoinStore must be initialised before showShoppingCart reads CoinStore.getInstance().
		CoinStore.init(getApplicationContext());
		new InitThread(app).start();
		initHandler();
		// nine game sdk
		Intent intent = new Intent();
		// The SDK receives the app id and both keys as intent extras under the EXTRA_ names
		// declared below.
		intent.putExtra(EXTRA_APP_ID, CHANNEL_APP_ID);
		intent.putExtra(EXTRA_PRIVATE_KEY, CHANNEL_PRIVATE_KEY);
		intent.putExtra(EXTRA_PUBLIC_KEY, CHANNEL_PUBLIC_KEY);
		try {
			SDKCore.initSDK(MainActivity.this, intent, MainActivity.this);
		} catch (SDKError e) {
			// A thrown SDKError is only printed, and startup continues with the Sprovider calls.
			e.printStackTrace();
		}
		startSprovider();
	}

	private void initHandler() {
		uiHandler = new SdkResultHandler(this);
	}

	protected void startSprovider() {
		Sprovider.showInternalUnlock(getApplicationContext());
		Sprovider.startInternalIcon(getApplicationContext());
	}

	public void showShoppingCart() {
		// PayInfo.status works as a three-way switch. "ok" means loadProducts filled the prices.
		// "no" shows a loading toast. Any other text is itself shown as the toast, such as the
		// network message that loadProducts stores.
		if (PayInfo.status.equals("ok")) {
			View contentView = getLayoutInflater().inflate(R.layout.shopping_cart, null);
			shopping_cart_dialog = new Dialog(this, R.style.shopping_cart);
			shopping_cart_dialog.setContentView(contentView);
			shopping_cart_dialog.show();
			tv_remainingCoins = contentView.findViewById(R.id.remaining_coinsTextView);
			tv_remainingCoins.setText(String.valueOf(CoinStore.getInstance().getCoins()));
			TextView tv_country_1btn = contentView.findViewById(R.id.tv_country_1btn);
			TextView tv_country_6btn = contentView.findViewById(R.id.tv_country_6btn);
			TextView tv_country_12btn = contentView.findViewById(R.id.tv_country_12btn);
			// Each label joins the currency id and the price with a space: currency "USD" and
			// price "0.99" become "USD 0.99".
			tv_country_1btn.setText(PayInfo.currencyId + " " + PayInfo.price1);
			tv_country_6btn.setText(PayInfo.currencyId + " " + PayInfo.price6);
			tv_country_12btn.setText(PayInfo.currencyId + " " + PayInfo.price12);
		} else if (PayInfo.status.equals("no")) {
			Toast.makeText(this, "loading...", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, PayInfo.status, Toast.LENGTH_SHORT).show();
		}
	}

	public void loadProducts() {

		List data = new ArrayList<String>();
		List currency_name = new ArrayList<String>();
		List price = new ArrayList<String>();

		// Walks the SDK product list in order, collecting names, currency ids and prices into
		// parallel lists.
		if (SDKCore.getProductList() != null) {
			for (int i = 0; i < SDKCore.getProductList().size(); i++) {
				data.add(SDKCore.getProductList().get(i).getName());
				currency_name.add(SDKCore.getProductList().get(i).getCurrencyId());
				// 货币价格（支付币种）
				price.add(SDKCore.getProductList().get(i).getPrice());

			}

			// Products are matched to packs by position: index 0, 1 and 2 give the 1, 6 and 12
			// button prices. The currency comes from the first product only. The list must hold at
			// least three products for get(2) to succeed.
			PayInfo.currencyId = (String) currency_name.get(0);
			PayInfo.price1 = (String) price.get(0);

			PayInfo.price6 = (String) price.get(1);

			PayInfo.price12 = (String) price.get(2);

			// Status is set last, so showShoppingCart only sees "ok" once all three prices are
			// stored.
			PayInfo.status = "ok";

		} else {
			// With no product list, this text becomes the toast that showShoppingCart shows on the
			// next cart tap.
			PayInfo.status = ("network occur error,please make sure network is connected.");

		}

	}

	@SuppressLint("NewApi")
	public void onClick(View view) {
		// While the video view reports busy, every tap is ignored.
		if (videoView.busy)
			return;
		Intent intent = new Intent();
		switch (view.getId()) {
		case R.id.menu_layout:
			// Only when no panel was open, and prepareVideo returns true, does playback switch to
			// the idle home loop.
			if (hideMenus()) {
				if (videoView.prepareVideo("shouye-kaichang.mp4"))
					videoView.playVideo(true, "shouye-kong.mp4", true);
			}
			break;
		case R.id.shoppingCartButton:
			if (hideMenus())
				showShoppingCart();
			break;
		case R.id.helpButton:
			if (hideMenus()) {
				Intent intentHelpActivity = new Intent(this, HelpActivity.class);
				startActivity(intentHelpActivity);
			}

			break;
		case R.id.recommendButton:
			if (hideMenus()) {
				// Set before RecommendActivity starts so that code reading PayInfo can tell it was
				// opened from this screen.
				PayInfo.openedFromMain = true;
				Intent intentRecommendActivity = new Intent(this, RecommendActivity.class);
				startActivity(intentRecommendActivity);
			}
			break;
		case R.id.pinchFeetButton:
			if (hideMenus()) {
				Intent intentPinchFeetActivity = new Intent(this, PinchFeetActivity.class);
				startActivity(intentPinchFeetActivity);
			}
			break;
		case R.id.gameButton:
			// Toggles the game panel and always hides the gift panel, so at most one panel is open
			// at a time.
			if (gameLayout.getVisibility() != View.VISIBLE)
				gameLayout.setVisibility(View.VISIBLE);
			else
				gameLayout.setVisibility(View.GONE);
			giftLayout.setVisibility(View.GONE);
			break;
		case R.id.giftButton:
			// Mirrors the game button: toggles the gift panel and always hides the game panel.
			if (giftLayout.getVisibility() != View.VISIBLE)
				giftLayout.setVisibility(View.VISIBLE);
			else
				giftLayout.setVisibility(View.GONE);
			gameLayout.setVisibility(View.GONE);
			break;
		case R.id.moraButton:
			// Play buttons sit inside a panel, so they hide the menus unconditionally and then
			// start their activity with the shared intent.
			hideMenus();
			intent.setClass(this, MoraActivity.class);
			startActivity(intent);
			break;
		case R.id.guessCandyButton:
			hideMenus();
			intent.setClass(this, GuessCandyActivity.class);
			startActivity(intent);
			break;
		case R.id.diceButton:
			hideMenus();
			intent.setClass(this, DiceActivity.class);
			startActivity(intent);
			break;
		case R.id.waterGunButton:
			hideMenus();
			intent.setClass(this, WaterGunActivity.class);
			startActivity(intent);
			break;
		case R.id.sendFruitButton:
			hideMenus();
			intent.setClass(this, FruitActivity.class);
			startActivity(intent);
			break;
		case R.id.clothingButton:
			hideMenus();
			intent.setClass(this, DressUpActivity.class);
			startActivity(intent);
			break;
		case R.id.danceButton:
			hideMenus();
			intent.setClass(this, DanceActivity.class);
			startActivity(intent);
			break;
		case R.id.iap_1Button:
			// The cart closes before payment starts. The reference is nulled so that later close
			// or pay taps find no dialog to dismiss.
			if (shopping_cart_dialog != null && shopping_cart_dialog.isShowing()) {
				shopping_cart_dialog.dismiss();
				shopping_cart_dialog = null;
			}
			Intent intent2 = new Intent();
			// The pay intent carries a display name, the channel product id for the pack and the
			// notify URL. Any exception from pay is only printed.
			intent2.putExtra(EXTRA_APP_NAME, "100gold");
			intent2.putExtra(EXTRA_PRODUCT_ID, CHANNEL_PRODUCT_ID_100);
			intent2.putExtra(EXTRA_NOTIFY_URL, CHANNEL_CALLBACK_URL);
			try {
				SDKCore.pay(MainActivity.this, intent2, MainActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iap_6Button:
			if (shopping_cart_dialog != null && shopping_cart_dialog.isShowing()) {
				shopping_cart_dialog.dismiss();
				shopping_cart_dialog = null;
			}
			Intent intent2s = new Intent();
			intent2s.putExtra(EXTRA_APP_NAME, "600gold");
			intent2s.putExtra(EXTRA_PRODUCT_ID, CHANNEL_PRODUCT_ID_600);
			intent2s.putExtra(EXTRA_NOTIFY_URL, CHANNEL_CALLBACK_URL);
			try {
				SDKCore.pay(MainActivity.this, intent2s, MainActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.iap_12Button:
			if (shopping_cart_dialog != null && shopping_cart_dialog.isShowing()) {
				shopping_cart_dialog.dismiss();
				shopping_cart_dialog = null;
			}
			Intent intent2ssc = new Intent();

			intent2ssc.putExtra(EXTRA_APP_NAME, "1200gold");

			intent2ssc.putExtra(EXTRA_PRODUCT_ID, CHANNEL_PRODUCT_ID_1200);

			intent2ssc.putExtra(EXTRA_NOTIFY_URL, CHANNEL_CALLBACK_URL);
			try {

				SDKCore.pay(MainActivity.this, intent2ssc, MainActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.closeButton:
			// Dismisses the cart only if it is still showing, then drops the reference.
			if (shopping_cart_dialog != null && shopping_cart_dialog.isShowing()) {
				shopping_cart_dialog.dismiss();
				shopping_cart_dialog = null;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// The SDK is exited before the activity is torn down; the application's video resources
		// are released afterwards.
		SDKCore.exitSDK(this);
		super.onDestroy();
		app.releaseResources();
		app.releasePreload();
	}

	@Override
	public void onErrorResponse(SDKError error) {
		String message = error.getMessage();
		// A null or empty SDK message is replaced by a default text, which is posted under code 2.
		String text = TextUtils.isEmpty(message) ? "SDK occur error!" : message;
		Message errorMessage = new Message();
		errorMessage.what = 2;
		errorMessage.obj = text;
		uiHandler.sendMessage(errorMessage);
		// only the first error schedules the product load
		if (awaitingSdkAnswer) {
			awaitingSdkAnswer = false;
			Message loadMessage = new Message();
			loadMessage.what = loadProductsWhat;
			uiHandler.sendMessageDelayed(loadMessage, 3000L);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed. If a panel was open, it only closes the panel; otherwise an
		// exit confirmation dialog is shown. Other keys return false, so the system handles them.
		boolean consumed = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (hideMenus()) {
				View layout = getLayoutInflater().inflate(R.layout.layout_dialog, null);
				CustomDialog myDialog = new CustomDialog(this, layout, R.style.mydialog);
				myDialog.show();
				Button postbtn = layout.findViewById(R.id.dialog_postbtn);
				Button negabtn = layout.findViewById(R.id.dialog_negabtn);
				TextView msg = layout.findViewById(R.id.dialog_prompt);
				msg.setText(R.string.is_exit);
				// The confirm and cancel listeners receive this activity, and the cancel listener
				// also receives the dialog.
				postbtn.setOnClickListener(new ExitClickListener(this));
				negabtn.setOnClickListener(new CancelClickListener(this, myDialog));
			}
			break;
		default:
			consumed = false;
			break;
		}
		return consumed;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Video playback is paused and the whole layout hidden while the screen is in the
		// background.
		MobclickAgent.onPause(this);
		videoView.pause();
		rootLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On return from another activity whose clip replaced the home clips, the idle home loop
		// is restarted before playback resumes.
		if (!videoView.currentVideo.equals("shouye-kaichang.mp4") && !videoView.currentVideo.equals("shouye-kong.mp4"))
			videoView.playVideo(true, "shouye-kong.mp4", true);
		videoView.resume();
		rootLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccessful(int status, Response response) {
		// 100: SDK initialised, 101: payment result
		if (response.getType() == 100) {
			// Clearing the flag here stops a later error from scheduling a second product load.
			// This branch itself posts a load each time an init success arrives.
			awaitingSdkAnswer = false;
			Message loadMessage = new Message();
			loadMessage.what = loadProductsWhat;
			uiHandler.sendMessageDelayed(loadMessage, 3000L);
		} else if (response.getType() == 101) {
			// The payment result goes to the handler under code 14, with the SDK data in obj and
			// the status in arg1.
			response.setMessage("00");
			Message payMessage = new Message();
			payMessage.what = 14;
			payMessage.obj = response.getData();
			payMessage.arg1 = response.getStatus();
			uiHandler.sendMessage(payMessage);
		}
	}

	/**
	 * Extra names under which the SDK reads app, key, product and notify values from the intents
	 * built above.
	 */
	private static final String EXTRA_APP_NAME = "app_name";
	private static final String EXTRA_APP_ID = "app_id";
	private static final String EXTRA_PRIVATE_KEY = "private_key";
	private static final String EXTRA_PUBLIC_KEY = "public_key";
	private static final String EXTRA_PRODUCT_ID = "product_id";
	private static final String EXTRA_NOTIFY_URL = "notify_url";

	/**
	 * Channel values passed to initSDK and pay. The three product ids are matched to the 100, 600
	 * and 1200 gold buttons.
	 */
	public static final String CHANNEL_APP_ID = "YOUR_APP_ID";
	public static final String CHANNEL_PRIVATE_KEY = "bTkwBQDCvhYwwoRsw6fCt8KOGGsbbV5rw4nDoTx/IcOnZMOPXWUaNgXCs1Vnw6tUPsKrfRTClcKmN8Kpw7bCoRaYnqDVD0ZUn5iOuKFmmpqDqoHtFezDf5GkOBbAzR8NjzFAmgyRmexFhzU4v0hXmiNRqpmCv6R2iqWJWy2Nh0KSQjIXzdSCytZDXbJJx5tMcPSLjLD6ciLBh8GDlExBbb0Gt1SWQgKNxGTcw3CVsPF+UgVEjJfBfELIxvgoCqXRk3DHciGFh1JOq4SFf6NPwUQyWoOBQ9E5LlPOwEX0Nu4MlarZyGpYU9Txi04mo3kzF4ERrgfCa5AlRAZpk4JYIuS8x4amd39EqLoMdxPcop4ZuIKUJMH5oyWKlnFNimKVfFS3pcEffdC9tttKibPZL9Y5n05Co9hFfoJHQVCKgmlQttXUubsMgeRtbecYjSmDhPqeyqTXijazMEHjCJOkuwP9Z2KAm9lxcULHz8kSsiGjB6I4BhLDsy9Ee2jXGWjLexXic0hHrrEQMMILlyqwF2aNmQX+f7vCulW1g0mNihNXKrjXcqIrKbL5q8Y5NdaJaIFpm6/AwFlKm9qNn4nRujMHft8Dn6/VcgClNHSkm6r3Pg5AyCCElctPqJqKkk3Ph76GV7Rgaq1KKk/EusXeLSJelwrHpDgBqcAUvczDu4LuMVD3QaDWonhKdBpsx3QGf1TvM3BbhkLTjOZWr2ZYmmTWxhL6P7BGfpbjFoYQr5LQyNISfjUDv0UUn2W+rh9THUEYnq1EyuJ3j6AhZkUkk9DZa8DqytuFsiFBOMwjJcXPXHJiIUPeopwZuP0PknDYh1O3jgJFw5Gbs6jvb3fUp0KkwxmQoIKWxFgFmIYDooiXThrFXtGXutYQu2RPzkgKilM4oj0jz20AjrEgPXfNs7T1ZG6PzgMUuaKMleHudk24D3/HgbT8CwHtZaG4FQUOb7ikrqoYwxcOdRVDt7Iyj6B8IAKqphGOGjRgCsM1fe2PgsAPQoX3U7Z+aucIrjRzywffTcykunwGuZQfoHO9KGRte2eAutJHhbDIfzoUM4YTyfvNtID1HmYZccQKz0Ida2Zmn17sOF62kskVrpYvdAZ9dajnJ0DPQXiug4bFyRM+ehkDbRyCvGdWrHu9jqQZDejGlZkFFwRdk1prq4m/zaTzd7RmDam/cnJGlnIsj1CoxpCKrnRITzcRspYIxlA7tPQYqJLIllvLkSqBjyNatfEXu8DUd2GImRCOwZUll1TQvqIHpnRYcilZqW/NvpTPz91BnpuLreh4ck2Ut5Irs4eVbmSNoXDcjtYTeBC6U3Psz490JwJka1tVrPqRyVohk9bVuBEXcgOSfsGMf4VucXSjUXqGeRlAt7O9s76aj2S9ukdEaDR7WPlZGO6pShVnEeyErlhBzEH2WTs/mbUrAgNQdxfeF9fqspH2YCYAMpgDxhJVquMTkyVadAjCiJHJrzfPiFL7L4ePf6bXru5Ff0Yesog1rb63M6OCROQWjC8WmxYIpt0Nd0hYyQAKaWBZh4kYshD8ntSNvHK2TX6ShZPbIsV/k2iWxtGkaxKQu5J7vpEUH2NXNAN+vzpqp2PVlTCfSWzMbHPnD3XDLKiEIYOUon4WkxBkjiMOuEReYLJSdfuYr6ECv8xApVvCl3Fek3nCh0MBIekUkcZyf4Nky36gu20dg9LJl7Y4x8qNmMoGz4r=";
	public static final String CHANNEL_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDRNQQxSZLbtsFdH5NoXdizS4f9lkQ+FAoMFpogWVaM4pGZhrb3g01WBXYEe0FcbFnAq1ghgszHUq8v4fRJr5iA5gskObQaTsfGrwfkg4Cbl0IW/NPpVjXnq7jHL6JjgLvjQj5jo3dDnjGG03Q3Vs9LuKN8bu+YQqL22aaxmUYW0QIDAQAB";
	public static final String CHANNEL_PRODUCT_ID_100 = "8570f146cb0749ca8dea9ffa61a71170";
	public static final String CHANNEL_PRODUCT_ID_600 = "7d52d3b67e4440f5a2872ec120365126";
	public static final String CHANNEL_PRODUCT_ID_1200 = "9d4b44b36752444d944f47d3dfb19023";
	public static final String CHANNEL_CALLBACK_URL = "http://203.0.113.10/gamedata/tongji/sample_pay_tongji";
}
