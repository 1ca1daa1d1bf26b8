/*
 * Button that can be inflated from layout XML; it adds no behavior to Button.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.view.ninegame;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MyButton extends Button {
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
