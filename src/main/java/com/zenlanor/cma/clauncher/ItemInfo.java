/*
 * Fields of one stored launcher row, which LauncherModel.loadItems fills column by column.
 */
package com.zenlanor.cma.clauncher;

public class ItemInfo {
	public long itemId;
	public int itemType;
	/** The itemId of the item's folder, or LauncherModel.CONTAINER_DESKTOP. */
	public long container;
	public String title;
	public int widgetId;
}
