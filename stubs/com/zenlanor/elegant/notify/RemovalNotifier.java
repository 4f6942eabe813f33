/* Stand-in for the maker's tracking library, which can't be had: it logs the notice it would send. */
package com.zenlanor.elegant.notify;

import android.util.Log;

public final class RemovalNotifier {
	public static void notifyRemoved() {
		Log.i("RemovalNotifier", "removal notice for a tracked item");
	}
}
