/*
 * An empty marker interface with no members, which a test item type implements.
 */
package com.zenlanor.cma.clauncher;

public interface DragMarker {
}
