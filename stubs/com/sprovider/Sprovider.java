// Stand-in for the ad provider, which no registry serves: it logs what the service would do.
package com.sprovider;

import android.content.Context;
import android.util.Log;

public class Sprovider {
	public static void showInternalUnlock(Context context) {
		Log.i("Sprovider", "would show the internal unlock ad");
	}

	public static void startInternalIcon(Context context) {
		Log.i("Sprovider", "would start the internal icon ad");
	}
}
