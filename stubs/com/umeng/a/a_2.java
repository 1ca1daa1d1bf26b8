// Stand-in for the analytics library, which no registry serves: it logs the pause it would report.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public class a_2 {
	public static void a(Context context) {
		Log.i("a_2", "would report the pause of " + context.getClass().getName());
	}
}
