/*
 * The item type LauncherModel builds for ITEM_TYPE_CMA_WIDGET rows. It adds no fields.
 */
package com.zenlanor.cma.clauncher;

public class CmaWidgetInfo extends ItemInfo {
}
