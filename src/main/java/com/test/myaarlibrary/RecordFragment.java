/*
 * Toggles microphone recording from one button: a tap with no active MediaRecorder starts an
 * MPEG-4 AAC file, and a tap while recording stops it. Hiding the tab or pausing the fragment also
 * stops the recording. A finished recording is added to DBHelper with its length, and the host
 * HomeActivity is told to reload. If stop fails, the file is deleted.
 */
package com.test.myaarlibrary;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.myaarlibrary.record.DBHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Recorder tab: the microphone starts a MediaRecorder into the app's files dir and stops it;
 * each stopped recording is stored in DBHelper and the player list reloads it.
 */
public class RecordFragment extends BaseFragment {
    ImageView imageRecord;
    TextView textStatus;
    Chronometer recordTimer;
    /**
     * Non-null only while recording.
     */
    MediaRecorder mediaRecorder;
    DBHelper mDatabase;
    /**
     * Set by startRecording and read by stopRecording for the same recording.
     */
    String fileName, filePath;
    /**
     * Elapsed-realtime at start. stopRecording subtracts it to get the length in milliseconds.
     */
    long startTime;

    public RecordFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        mDatabase = new DBHelper(getActivity());
        imageRecord = view.findViewById(R.id.imageRecord);
        textStatus = view.findViewById(R.id.textStatus);
        recordTimer = view.findViewById(R.id.recordTimer);
        setAllTypefaceRegular(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recorder field doubles as the state: null means idle.
                if (mediaRecorder == null) {
                    startRecording();
                } else {
                    stopRecording();
                }
            }
        });
    }

    /**
     * Leaving the tab or the screen ends the recording and keeps what was recorded.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden && mediaRecorder != null) {
            stopRecording();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing releases the microphone, so recording never continues in the background.
        if (mediaRecorder != null) {
            stopRecording();
        }
    }

    private void startRecording() {
        // Locale.US keeps the digits ASCII whatever the device language.
        fileName = "Recording_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4";
        // The app's private files dir, so writing needs no storage permission.
        filePath = new File(getActivity().getFilesDir(), fileName).getAbsolutePath();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(filePath);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
            BaseActivity.showToast("Recording failed", getActivity());
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        // The timer base uses the same clock as startTime, so it counts from zero.
        recordTimer.setBase(startTime);
        recordTimer.start();
        imageRecord.setImageResource(R.drawable.ic_stop);
        textStatus.setText("Recording...");
    }

    /**
     * MediaRecorder.stop throws when nothing was recorded yet; that file is deleted, not saved.
     */
    private void stopRecording() {
        // In milliseconds, e.g. 65000, which WishFragment shows as 1:05.
        long length = SystemClock.elapsedRealtime() - startTime;
        boolean recorded = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
        }
        // Released and reset in both cases, so the next tap starts a new recording.
        mediaRecorder.release();
        mediaRecorder = null;
        recordTimer.stop();
        imageRecord.setImageResource(R.drawable.ic_recording);
        if (recorded) {
            mDatabase.addRecording(fileName, filePath, length);
            ((HomeActivity) getActivity()).addRecords();
            textStatus.setText("Saved " + fileName.replace(".mp4", ""));
        } else {
            new File(filePath).delete();
            textStatus.setText("Too short, not saved");
        }
    }
}
