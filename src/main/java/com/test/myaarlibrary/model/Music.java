package com.test.myaarlibrary.model;

/**
 * greenDAO entity (table MUSIC, see MusicDao): a recording played from mFilePath, or, when the
 * path is empty, a bundled sound played from resourceId.
 */
public class Music {
    /**
     * Null until the row is inserted; MusicDao then stores the generated row id here.
     */
    private Long id;
    private String name;
    private String mFilePath;
    /**
     * Stored in a NOT NULL column; it is 0 unless set.
     */
    private int resourceId;

    public Music(Long id, String name, String mFilePath, int resourceId) {
        this.id = id;
        this.name = name;
        this.mFilePath = mFilePath;
        this.resourceId = resourceId;
    }

    public Music() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public void setmFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }
}
