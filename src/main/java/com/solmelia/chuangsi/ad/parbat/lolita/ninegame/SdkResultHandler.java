/*
 * Turns payment results posted as messages into UI actions: code 2 toasts the string in obj, 20002
 * makes the activity load products, and 14 credits coins when arg1 reports paid and obj matches a
 * product id; other codes are ignored.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ninegame.payment.sdk.Response;
import com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame.CoinStore;

public class SdkResultHandler extends Handler {
	private final MainActivity activity;

	public SdkResultHandler(MainActivity activity) {
		// Binding to the main looper makes the toasts and activity calls run on the UI thread,
		// whichever thread sent the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 20002:
			activity.loadProducts();
			break;
		case 14:
			// Unpaid gives a toast; paid with an unknown id changes nothing. Example: paid with
			// CHANNEL_PRODUCT_ID_600 adds 600 coins.
			if (msg.arg1 != Response.PAID)
				Toast.makeText(activity, "payment failed", Toast.LENGTH_SHORT).show();
			else if (MainActivity.CHANNEL_PRODUCT_ID_100.equals(msg.obj))
				CoinStore.getInstance().addCoins(100);
			else if (MainActivity.CHANNEL_PRODUCT_ID_600.equals(msg.obj))
				CoinStore.getInstance().addCoins(600);
			else if (MainActivity.CHANNEL_PRODUCT_ID_1200.equals(msg.obj))
				CoinStore.getInstance().addCoins(1200);
			break;
		default:
			break;
		}
	}
}
