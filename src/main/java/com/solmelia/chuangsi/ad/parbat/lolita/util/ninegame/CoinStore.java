/*
 * Keeps the coin balance in the private "coins" preferences file; getInstance returns null until
 * init has run, and each init replaces the instance.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame;

import android.content.Context;
import android.content.SharedPreferences;

public class CoinStore {
	private static CoinStore instance;
	private final SharedPreferences preferences;

	private CoinStore(Context context) {
		preferences = context.getSharedPreferences("coins", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new CoinStore(context);
	}

	public static CoinStore getInstance() {
		return instance;
	}

	public int getCoins() {
		return preferences.getInt("coins", 0);
	}

	public void addCoins(int coins) {
		// apply writes to disk asynchronously, but the in-memory value updates at once, so 0 plus
		// 600 reads back as 600 immediately.
		preferences.edit().putInt("coins", getCoins() + coins).apply();
	}
}
