/*
 * The item for ITEM_TYPE_WORKSPACE rows, adding nothing to ItemInfo.
 */
package com.zenlanor.cma.clauncher;

public class WorkspaceItemInfo extends ItemInfo {
}
