/*
 * Dialog built with the given theme whose whole content is the view passed in.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CustomDialog extends Dialog {
	public CustomDialog(Context context, View view, int theme) {
		super(context, theme);
		setContentView(view);
	}
}
