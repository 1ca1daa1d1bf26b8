// Stand-in for the payment SDK's product, which no registry serves.
package com.ninegame.payment.sdk;

public class Product {
	private final String name;
	private final String currencyId;
	private final String price;

	public Product(String name, String currencyId, String price) {
		this.name = name;
		this.currencyId = currencyId;
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public String getCurrencyId() {
		return currencyId;
	}

	public String getPrice() {
		return price;
	}
}
