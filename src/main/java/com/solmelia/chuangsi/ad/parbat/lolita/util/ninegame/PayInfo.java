/*
 * Mutable static payment state shared across screens; status starts as "no", the other fields as
 * null or false.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.util.ninegame;

public class PayInfo {
	public static String status = "no";
	public static String currencyId;
	public static String price1;
	public static String price6;
	public static String price12;
	public static boolean openedFromMain;
}
