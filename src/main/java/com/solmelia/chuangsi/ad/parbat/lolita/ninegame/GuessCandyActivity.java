/*
 * Screen that the test expects the main screen's guess-candy button to start.
 */
package com.solmelia.chuangsi.ad.parbat.lolita.ninegame;

import android.app.Activity;

public class GuessCandyActivity extends Activity {
}
