/*
 * Marks an entry built from a launchable activity for the app list.
 */
package com.zenlanor.cma.clauncher;

public class AppInfoItem extends ItemInfo {
}
