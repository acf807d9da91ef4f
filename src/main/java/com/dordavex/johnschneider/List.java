/*
 * Plain holder pairing an int icon with a title string; the fields are public and can be set
 * directly.
 */
package com.dordavex.johnschneider;

public class List {
	public List(){
        super();
    }

    public List(int icon, String title) {
        super();
        this.icon = icon;
        this.title = title;
    }
    public int icon;
    public String title;
}
