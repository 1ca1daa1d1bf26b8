// Stand-in for the payment SDK's core, a billing service that no registry serves: it contacts no address
// and answers every payment unpaid, unless a test's own call to setPaid says otherwise.
package com.ninegame.payment.sdk;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class SDKCore {
	private static List<Product> products;
	private static boolean paid;

	public static void initSDK(Activity activity, Intent intent, SDKCallbackListener listener) throws SDKError {
		products = Arrays.asList(new Product("100gold", "USD", "0.99"), new Product("600gold", "USD", "4.99"),
				new Product("1200gold", "USD", "9.99"));
		listener.onSuccessful(0, new Response(100, 0, null));
	}

	public static List<Product> getProductList() {
		return products;
	}

	public static void pay(Activity activity, Intent intent, SDKCallbackListener listener) {
		int status = paid ? Response.PAID : Response.UNPAID;
		listener.onSuccessful(status, new Response(101, status, intent.getStringExtra("product_id")));
	}

	public static void exitSDK(Activity activity) {
		products = null;
	}

	public static void setPaid(boolean paid) {
		SDKCore.paid = paid;
	}
}
