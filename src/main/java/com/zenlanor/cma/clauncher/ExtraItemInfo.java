/*
 * The item for ITEM_TYPE_EXTRA rows; tracked comes from the row's tracked column.
 */
package com.zenlanor.cma.clauncher;

public class ExtraItemInfo extends ItemInfo {
	public final boolean tracked;

	public ExtraItemInfo(boolean tracked) {
		this.tracked = tracked;
	}
}
