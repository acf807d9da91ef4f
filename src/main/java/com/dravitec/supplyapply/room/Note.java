/*
 * Plain holder for one stored notification, filled from a table row by NoteRepository and written
 * back by it.
 */
package com.dravitec.supplyapply.room;

import java.util.Date;

/**
 * One push notification kept on the device: read (status true) or not.
 */
public class Note {

    /**
     * The table's autoincrement key. NoteRepository updates and deletes by it, and NoteDiffUtil
     * treats equal ids as the same item.
     */
    private long id;
    private String title;
    private String description;
    /**
     * Stored as 1 or 0 by NoteRepository.
     */
    private boolean status;
    /**
     * Saved as epoch milliseconds; NoteRepository stores a null date as the time of saving.
     */
    private Date createdAt;
    private Date modifiedAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Date getModifiedAt() {
        return modifiedAt;
    }

    public void setModifiedAt(Date modifiedAt) {
        this.modifiedAt = modifiedAt;
    }
}
