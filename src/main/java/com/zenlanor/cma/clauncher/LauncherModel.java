/*
 * Stores launcher items in one SQLite table and turns each row into the ItemInfo subclass its
 * itemType picks. Every call opens and closes its own DatabaseHelper, so there is no shared
 * connection and callers pass a Context each time.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class LauncherModel {

	static final int ITEM_TYPE_SHORTCUT = 0;
	static final int ITEM_TYPE_EXTRA = 1;
	static final int ITEM_TYPE_WORKSPACE = 2;
	static final int ITEM_TYPE_CMA_WIDGET = 3;
	static final int ITEM_TYPE_APPWIDGET = 4;
	static final int ITEM_TYPE_FOLDER = 5;
	/**
	 * The container value for desktop items; a folder's children use the folder's _id instead.
	 */
	static final long CONTAINER_DESKTOP = -100;

	static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, "launcher.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// loadItems reads columns by these positions: 0 _id, 1 itemType, 2 container, 3 title,
			// 4 widgetId, 5 tracked.
			db.execSQL("CREATE TABLE items (_id INTEGER PRIMARY KEY, itemType INTEGER, container INTEGER,"
					+ " title TEXT, widgetId INTEGER, tracked INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	static List<ItemInfo> loadItems(Context context, String selection, String... selectionArgs) {
		List<ItemInfo> items = new ArrayList<>();
		try (DatabaseHelper helper = new DatabaseHelper(context);
				Cursor c = helper.getReadableDatabase().query("items", null, selection, selectionArgs, null, null, "_id")) {
			while (c.moveToNext()) {
				ItemInfo item;
				// ITEM_TYPE_FOLDER and unknown types fall through to a plain ItemInfo, so a folder
				// is told apart only by itemType.
				switch (c.getInt(1)) {
				case ITEM_TYPE_SHORTCUT: item = new ShortcutInfo(); break;
				// Only extra items read tracked, and any nonzero value counts as true.
				case ITEM_TYPE_EXTRA: item = new ExtraItemInfo(c.getInt(5) != 0); break;
				case ITEM_TYPE_WORKSPACE: item = new WorkspaceItemInfo(); break;
				case ITEM_TYPE_CMA_WIDGET: item = new CmaWidgetInfo(); break;
				case ITEM_TYPE_APPWIDGET: item = new LauncherAppWidgetInfo(); break;
				default: item = new ItemInfo();
				}
				item.itemId = c.getLong(0);
				item.itemType = c.getInt(1);
				item.container = c.getLong(2);
				item.title = c.getString(3);
				// A null widgetId column reads as 0 through getInt.
				item.widgetId = c.getInt(4);
				items.add(item);
			}
		}
		return items;
	}

	static void deleteItemFromDatabase(Context context, ItemInfo item) {
		try (DatabaseHelper helper = new DatabaseHelper(context)) {
			// Deletes by id alone; the children of a folder keep their rows.
			helper.getWritableDatabase().delete("items", "_id = ?", new String[] {String.valueOf(item.itemId)});
		}
	}

	static void deleteShortcutFromDatabase(Context context, ShortcutInfo info) {
		deleteItemFromDatabase(context, info);
	}
}
