/*
 * Lists the saved recordings from DBHelper by name without ".mp4", with their length as
 * minutes:seconds. The list reloads when the view is created and each time the tab is shown again.
 * recordingItems holds the same rows in the same order as the adapter, so a tapped position picks
 * the item to delete. After a delete, both this list and the host HomeActivity are updated.
 */
package com.test.myaarlibrary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.test.myaarlibrary.record.DBHelper;
import com.test.myaarlibrary.record.RecordingItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * My wish tab: lists the saved recordings with their length; tapping one offers to delete it
 * (row and file), then the player list reloads and drops it from its now-playing label.
 */
public class WishFragment extends BaseFragment {
    ListView listWish;
    TextView textEmpty;
    ArrayAdapter<String> adapter;
    /**
     * Replaced on each reload. Adapter row i is built from element i, which onItemClick relies on.
     */
    ArrayList<RecordingItem> recordingItems = new ArrayList<>();
    DBHelper mDatabase;

    public WishFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wish, container, false);
        mDatabase = new DBHelper(getActivity());
        listWish = view.findViewById(R.id.listWish);
        textEmpty = view.findViewById(R.id.textEmpty);
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1);
        listWish.setAdapter(adapter);
        listRecords();
        setAllTypefaceRegular(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listWish.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                confirmDelete(recordingItems.get(position));
            }
        });
    }

    /**
     * The tab stays added while hidden, so recordings made meanwhile are read when it shows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            listRecords();
        }
    }

    private void listRecords() {
        recordingItems = mDatabase.getAllItem();
        adapter.clear();
        for (RecordingItem item : recordingItems) {
            // Length is stored in milliseconds, e.g. 125000 gives 125 seconds, shown as "2:05".
            long seconds = item.getLength() / 1000;
            adapter.add(item.getName().replace(".mp4", "")
                    + String.format(Locale.US, "  %d:%02d", seconds / 60, seconds % 60));
        }
        // The empty text shows only when there are no recordings.
        textEmpty.setVisibility(recordingItems.size() > 0 ? View.GONE : View.VISIBLE);
    }

    private void confirmDelete(final RecordingItem item) {
        // Uses the item captured at tap time, so a reload before confirming does not change what
        // is deleted.
        new AlertDialog.Builder(getActivity())
                .setTitle("Delete recording")
                .setMessage(item.getName().replace(".mp4", ""))
                .setNegativeButton("Cancel", null)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The database row is removed first, so the reload just after no longer
                        // lists the item.
                        mDatabase.removeItem(item.getId());
                        new File(item.getFilePath()).delete();
                        listRecords();
                        // Assumes the host is HomeActivity, which provides addRecords and
                        // deletesong.
                        HomeActivity activity = (HomeActivity) getActivity();
                        activity.addRecords();
                        activity.deletesong(item.getName());
                    }
                })
                .show();
    }
}
