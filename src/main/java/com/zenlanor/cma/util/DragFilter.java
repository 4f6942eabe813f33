/*
 * Marks a drag for skipping when its info is not an ItemInfo, null included.
 */
package com.zenlanor.cma.util;

import com.zenlanor.cma.clauncher.ItemInfo;

public final class DragFilter {
	public static boolean shouldIgnore(Object dragInfo) {
		return !(dragInfo instanceof ItemInfo);
	}
}
