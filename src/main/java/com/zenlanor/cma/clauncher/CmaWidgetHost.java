/*
 * An AppWidgetHost under host id 2048, whose deleteCmaWidgetId only forwards to deleteAppWidgetId.
 */
package com.zenlanor.cma.clauncher;

import android.appwidget.AppWidgetHost;
import android.content.Context;

public class CmaWidgetHost extends AppWidgetHost {

	public CmaWidgetHost(Context context) {
		super(context, 2048);
	}

	public void deleteCmaWidgetId(int widgetId) {
		deleteAppWidgetId(widgetId);
	}
}
