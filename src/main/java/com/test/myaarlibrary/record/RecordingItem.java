/*
 * Holds one recording row as getAllItem reads it. Its values are set only in the constructor, and
 * the class has no setters.
 */
package com.test.myaarlibrary.record;

/**
 * One saved recording: a row of DBHelper's table.
 */
public class RecordingItem {
    /**
     * The table's _id, the value removeItem expects.
     */
    private int id;
    private String name;
    private String filePath;
    private long length;

    public RecordingItem(int id, String name, String filePath, long length) {
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.length = length;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Length in milliseconds.
     */
    public long getLength() {
        return length;
    }
}
