/*
 * The item for ITEM_TYPE_SHORTCUT rows, with no fields beyond ItemInfo.
 */
package com.zenlanor.cma.clauncher;

public class ShortcutInfo extends ItemInfo {
}
