/*
 * Click handler that finishes the activity given at construction, whichever view was clicked.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import android.app.Activity;
import android.view.View;

public class ExitClickListener implements View.OnClickListener {
	private final Activity activity;

	public ExitClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
