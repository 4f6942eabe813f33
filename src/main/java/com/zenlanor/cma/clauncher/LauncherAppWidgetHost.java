/*
 * An AppWidgetHost under host id 1024, apart from CmaWidgetHost's 2048.
 */
package com.zenlanor.cma.clauncher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

public class LauncherAppWidgetHost extends AppWidgetHost {

	public LauncherAppWidgetHost(Context context) {
		super(context, 1024);
	}
}
