// Stand-in for the payment SDK's response, which no registry serves.
package com.ninegame.payment.sdk;

public class Response {
	public static final int UNPAID = 0;
	public static final int PAID = 1;
	private final int type;
	private final int status;
	private final String data;
	private String message;

	public Response(int type, int status, String data) {
		this.type = type;
		this.status = status;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public String getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
