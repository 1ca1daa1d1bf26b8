// Stand-in for the payment SDK's callback interface, which no registry serves.
package com.ninegame.payment.sdk;

public interface SDKCallbackListener {
	void onErrorResponse(SDKError error);

	void onSuccessful(int status, Response response);
}
