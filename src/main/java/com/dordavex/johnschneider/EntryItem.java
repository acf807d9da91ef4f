package com.dordavex.johnschneider;

/**
 * One entry row of the sectioned history list (see EntryAdapter).
 */
public class EntryItem implements Item {

	public final String title;
	public final String subtitle;

	public EntryItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	/**
	 * Always false: an entry row is never a section header.
	 */
	@Override
	public boolean isSection() {
		return false;
	}
}
