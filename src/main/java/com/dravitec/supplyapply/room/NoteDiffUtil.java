/*
 * DiffUtil callback that lets a list adapter animate only the notes that changed. Identity comes
 * from getId, and a note with the same id counts as unchanged only if its read status, title and
 * description all match.
 */
package com.dravitec.supplyapply.room;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares two note lists by id, then by title, description and read status.
 */
public class NoteDiffUtil extends DiffUtil.Callback {

    private final List<Note> oldList;
    private final List<Note> newList;

    public NoteDiffUtil(List<Note> oldList, List<Note> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never indexes into it.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getId() == newList.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Note oldNote = oldList.get(oldItemPosition);
        Note newNote = newList.get(newItemPosition);
        // String.valueOf turns a null title or description into text instead of throwing, so two
        // nulls compare equal. The dates take no part in the comparison.
        return oldNote.isStatus() == newNote.isStatus()
                && String.valueOf(oldNote.getTitle()).equals(String.valueOf(newNote.getTitle()))
                && String.valueOf(oldNote.getDescription()).equals(String.valueOf(newNote.getDescription()));
    }
}
