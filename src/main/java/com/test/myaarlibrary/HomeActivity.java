/*
 * Hosts three tab fragments (music, recorder and wish) in one container and switches tabs by
 * hiding the active fragment and showing the chosen one. Before switching, it greys every tab icon
 * and label and tints the tapped one green. On start it asks for storage and audio-recording
 * permission in one request, and the recorder tab stays closed until both are granted. pause,
 * addRecords and deletesong look up the music fragment by tag "1" and forward to it, so code
 * holding the activity can drive playback and the recording list.
 */
package com.test.myaarlibrary;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class HomeActivity extends BaseActivity {
    LinearLayout linearMusic, linearRecord, linearMyWish;
    final Fragment fragment11 = new MusicFragment();
    final Fragment fragment22 = new RecordFragment();
    final Fragment fragment33 = new WishFragment();
    final FragmentManager fm = getSupportFragmentManager();
    /**
     * Tracks the fragment currently shown; it starts as the music fragment because that is the
     * only one added without hide.
     */
    Fragment active = fragment11;

    TextView textMusic, textRecord, textMyWish, tv_top;

    ImageView music, record, wish;
    /**
     * Used only to recognise this activity's own request in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_ASK_STORAGE_SAVE_PERMISSIONS = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs right after inflation, so it styles only the activity layout; the fragments' views
        // do not exist yet, and MusicFragment styles its own view in onCreateView.
        setAllTypefaceRegular(getWindow().getDecorView().findViewById(android.R.id.content));
        tv_top = findViewById(R.id.tv_top);
        linearMusic = findViewById(R.id.linearMusic);
        linearRecord = findViewById(R.id.linearRecord);
        linearMyWish = findViewById(R.id.linearMyWish);


        textMusic = findViewById(R.id.textMusic);
        textRecord = findViewById(R.id.textRecord);
        textMyWish = findViewById(R.id.textMyWish);


        music = findViewById(R.id.music);
        record = findViewById(R.id.record);
        wish = findViewById(R.id.wish);
        tv_top.setText("Player");

        // All three fragments are added once and the non-music ones are hidden, so switching tabs
        // never recreates their views; tag "1" is what pause, addRecords and deletesong look up.
        // Fragments restored from saved state are removed so that only this activity's instances remain.
        if (savedInstanceState != null) {
            FragmentTransaction restored = fm.beginTransaction();
            for (String tag : new String[]{"1", "2", "3"}) {
                Fragment old = fm.findFragmentByTag(tag);
                if (old != null) {
                    restored.remove(old);
                }
            }
            restored.commitNow();
        }
        // commit() is asynchronous, so these adds run after onCreate returns, in commit order.
        // Until then findFragmentByTag("1") returns null, and the forwarding methods below cannot
        // reach the music fragment.
        fm.beginTransaction().add(R.id.content_frame, fragment33, "3").hide(fragment33).commit();
        fm.beginTransaction().add(R.id.content_frame, fragment22, "2").hide(fragment22).commit();
        fm.beginTransaction().add(R.id.content_frame, fragment11, "1").commit();


        // If either permission is missing, both are requested together; the outcome arrives in
        // onRequestPermissionsResult.
        if (!checkStoragePermission() || !checkRecordPermission()) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO
                    },
                    REQUEST_CODE_ASK_STORAGE_SAVE_PERMISSIONS);

        }

        linearMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_top.setText("Player");
                resetselected();
                ImageViewCompat.setImageTintList(music, ColorStateList.valueOf(getResources().getColor(R.color.green)));
                textMusic.setTextColor(getResources().getColor(R.color.green));
                selectItem(0);
            }
        });
        linearRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pause() runs before the check, so the music stops even when the recorder tab is
                // refused and the current tab stays shown.
                pause();
                if (!checkStoragePermission() || !checkRecordPermission()) {
                    showToast("Please allow all permission from setting of an app", HomeActivity.this);
                } else {
                    tv_top.setText("Recorder");
                    resetselected();
                    ImageViewCompat.setImageTintList(record, ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    textRecord.setTextColor(getResources().getColor(R.color.green));
                    selectItem(1);
                }

            }
        });
        linearMyWish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_top.setText("My Wish");
                resetselected();
                ImageViewCompat.setImageTintList(wish, ColorStateList.valueOf(getResources().getColor(R.color.green)));
                textMyWish.setTextColor(getResources().getColor(R.color.green));
                selectItem(2);
            }
        });
    }

    /**
     * Any result other than PERMISSION_GRANTED counts as missing. Both checks are repeated on each
     * tap of the recorder tab, so a grant made later in settings takes effect without a restart.
     */
    public boolean checkStoragePermission() {
        int result4 = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result4 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    public boolean checkRecordPermission() {
        int result4 = checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO);
        if (result4 == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_STORAGE_SAVE_PERMISSIONS: {
                // Only grantResults[0], the storage permission listed first in the request,
                // decides the toast. A denied RECORD_AUDIO alone shows nothing here but still
                // blocks the recorder tab.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    showToast("Permission denied", HomeActivity.this);
                }
                break;
            }

        }
    }

    public void pause() {
        // The cast relies on onCreate adding a MusicFragment under tag "1".
        MusicFragment musicFragment = (MusicFragment) fm.findFragmentByTag("1");
        musicFragment.pause();
    }

    public void addRecords() {
        MusicFragment musicFragment = (MusicFragment) fm.findFragmentByTag("1");
        musicFragment.addRecords();
    }

    public void deletesong(String name) {
        MusicFragment musicFragment = (MusicFragment) fm.findFragmentByTag("1");
        musicFragment.deletesong(name);
    }

    /**
     * Every tab click calls this before tinting its own icon and label, which keeps exactly one
     * tab green.
     */
    public void resetselected() {
        ImageViewCompat.setImageTintList(music, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(record, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        ImageViewCompat.setImageTintList(wish, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
        textMusic.setTextColor(getResources().getColor(R.color.grey));
        textRecord.setTextColor(getResources().getColor(R.color.grey));
        textMyWish.setTextColor(getResources().getColor(R.color.grey));
    }

    /**
     * Positions 0, 1 and 2 map to the music, recorder and wish fragments; any other value changes
     * nothing.
     */
    private void selectItem(int position) {
        switch (position) {
            case 0:
                fm.beginTransaction().hide(active).show(fragment11).commit();
                // active is updated at once even though the transaction runs later, so the next
                // switch hides this fragment.
                active = fragment11;
                break;
            case 1:
                fm.beginTransaction().hide(active).show(fragment22).commit();
                active = fragment22;
                break;
            case 2:
                fm.beginTransaction().hide(active).show(fragment33).commit();
                active = fragment33;
                break;
        }
    }
}
