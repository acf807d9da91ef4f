/*
 * Lets an entry type report, via isSection, whether it counts as a section.
 */
package com.dordavex.johnschneider;

public interface Item {
	boolean isSection();
}
