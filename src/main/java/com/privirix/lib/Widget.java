/*
 * Home-screen widget whose image, when tapped, sends a broadcast with the action package name plus
 * .click; onReceive turns that broadcast into a launch of the package's MainActivity. The
 * RemoteViews are kept in a static field and pushed to every instance of this widget after each
 * broadcast it receives.
 */
package com.privirix.lib;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Widget extends AppWidgetProvider { 
	private static RemoteViews views;

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		for (int widgetId : appWidgetIds) {
			views = new RemoteViews(context.getPackageName(), R.layout.widget);
			Intent intent = new Intent(context.getPackageName() + ".click");
			// Request code 0 and one action give every widget instance the same PendingIntent, so
			// one click action serves all of them.
			PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

			views.setOnClickPendingIntent(R.id.widget_image, pIntent);
			appWidgetManager.updateAppWidget(widgetId, views);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);


		// A new process starts with views null, so it is rebuilt here, with the click's intent.
		if(views == null) {
			views = new RemoteViews(context.getPackageName(), R.layout.widget);
			views.setOnClickPendingIntent(R.id.widget_image, PendingIntent.getBroadcast(context, 0,
					new Intent(context.getPackageName() + ".click"), 0));
		}
		if (intent.getAction().equals(context.getPackageName() + ".click")) {
			Intent launchIntent = new Intent();
			launchIntent.setClassName(context.getPackageName(), context.getPackageName() + ".MainActivity");
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an activity.
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launchIntent);
		}

		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context); 
		ComponentName thisWidget = new ComponentName(context, Widget.class); 
		// Runs for every broadcast, not only clicks, refreshing every placed instance with the
		// shared views.
		appWidgetManager.updateAppWidget(appWidgetManager.getAppWidgetIds(thisWidget), views);
	}
}
