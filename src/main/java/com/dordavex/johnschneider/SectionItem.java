package com.dordavex.johnschneider;

/**
 * One section header row of the sectioned history list (see EntryAdapter).
 */
public class SectionItem implements Item {

	private final String title;

	public SectionItem(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public boolean isSection() {
		// Always true, which marks this row as a section header.
		return true;
	}
}
