// Stand-in for the payment SDK's error, which no registry serves.
package com.ninegame.payment.sdk;

public class SDKError extends Exception {
	public SDKError(String message) {
		super(message);
	}
}
