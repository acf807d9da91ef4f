/*
 * Lists recordings read through DBHelper and plays the chosen one on one MediaPlayer, while an
 * optional background sound plays on a second. Tapping a row stores its index, resets both players
 * and opens a dialog whose choice sets backgroundSound, an index into this fragment's copy of
 * App's background list. The play button then calls playSong, whose prepared callback also starts
 * the background player. Completion listeners, reattached by setListener whenever a player is
 * replaced, replay the song while repeat is on and restart the background sound each time it ends.
 * A seek bar sets the music stream volume.
 */
package com.test.myaarlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.test.myaarlibrary.model.Music;
import com.test.myaarlibrary.record.DBHelper;
import com.test.myaarlibrary.record.RecordingItem;

import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends BaseFragment {
    ListView listView;
    CustomListAdapter adapter;
    List<Music> musicList = new ArrayList<>();
    List<Music> musicListBG = new ArrayList<>();
    MediaPlayer mediaPlayer,mediaPlayerBG;
    ImageView imagePlay, imageRepeat;
    TextView musicName;
    /**
     * -1 means no row has been chosen yet. playSong(-1) throws inside its try and the catch
     * swallows it, so tapping play first only swaps the icon to pause.
     */
    int currentSongIndex = -1;
    boolean isRepeat = false;
    /**
     * Index into musicListBG, or -1 for none. It is set from the dialog position, which matches
     * because the dialog lists musicListBG in order.
     */
    int backgroundSound = -1;
    ArrayList<RecordingItem> recordingItems = new ArrayList<>();
    DBHelper mDatabase;

    SeekBar volumeSeekbar = null;
    AudioManager audioManager = null;

    public MusicFragment() {

    }

    /**
     * Adds only to this fragment's list, and onCreateView replaces that list with a fresh copy of
     * App's, so entries added before the view is created are dropped.
     */
    public void addBGmusic(Music music)
    {
      musicListBG.add(music);
    }
    /**
     * Refills musicList in place rather than assigning a new list, because the adapter holds this
     * same list and notifyDataSetChanged must see the new rows. Each record becomes a Music with
     * only a name and file path, so playSong takes its file branch whenever that path is
     * non-empty. A failure while reading is printed and leaves the list empty or partly filled.
     */
    public void listRaw() {
        try {
            musicList.clear();
            recordingItems = mDatabase.getAllItem();
            for (RecordingItem item : recordingItems) {
                Music music = new Music();
                music.setName(item.getName());
                music.setmFilePath(item.getFilePath());
                musicList.add(music);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * reset() rather than pause() returns the player to idle, so the next play goes through
     * playSong and starts the song from the beginning. The background player is reset only if it
     * is playing; a paused one keeps its state.
     */
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                imagePlay.setImageResource(R.drawable.play);
                    if (mediaPlayerBG.isPlaying()) 
                    {
                        if(mediaPlayerBG!=null)
                        {
                          mediaPlayerBG.reset();  
                        }
                        
                    }
            }
        }
    }

    /**
     * Reloads the list from the database; an empty list hides the ListView.
     */
    public void addRecords() {
        listRaw();
        if (musicList.size() > 0)
            listView.setVisibility(View.VISIBLE);
        else
            listView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the shown title when it contains the name without ".mp4". For "Take1.mp4", both a
     * title "Take1" and a title "Take10" contain "Take1" and are cleared.
     */
    public void deletesong(String name) {
        if (musicName.getText().toString().contains(name.replace(".mp4", ""))) {
            musicName.setText("");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        mediaPlayer = new MediaPlayer();
        mediaPlayerBG= new MediaPlayer();
        // The seek bar is looked up before initControls, which configures it.
        volumeSeekbar = (SeekBar)  view.findViewById(R.id.seekBar1);
        initControls() ;
        // mDatabase must exist before listRaw below reads from it.
        mDatabase = new DBHelper(getActivity());
        musicName = view.findViewById(R.id.musicName);
        listView = view.findViewById(R.id.list);
        imagePlay = view.findViewById(R.id.imagePlay);
        imageRepeat = view.findViewById(R.id.imageRepeat);

        Log.i("Testlib","musicadded "+App.getMusicListBG().size());

    
        // This is a snapshot: background sounds that App receives later appear only after the view
        // is created again.
        musicListBG = new ArrayList<>();
        musicListBG.addAll(App.getMusicListBG());
        listRaw();
        adapter = new CustomListAdapter(getActivity(), musicList);
        listView.setAdapter(adapter);
        if (musicList.size() > 0)
            listView.setVisibility(View.VISIBLE);
        else
            listView.setVisibility(View.GONE);
        setAllTypefaceRegular(view);
        return view;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the song plays, both players are paused. Otherwise playSong resets and
                // re-prepares, so play after pause starts the song from the beginning rather than
                // resuming.
                if (mediaPlayer.isPlaying()) {
                    if (mediaPlayer != null) {
                        mediaPlayer.pause();
                        imagePlay.setImageResource(R.drawable.play);
                        
                        if(mediaPlayerBG.isPlaying())
                       {
                            if(mediaPlayerBG!=null)
                            {
                                mediaPlayerBG.pause();
                            }
                           
                       }
                    }
                } else
                {
                    if (mediaPlayer != null)
                    {
                        imagePlay.setImageResource(R.drawable.pause);
                        playSong(currentSongIndex);
                    }
                        

                }


            }
        });
        imageRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only toggles the flag and icon; the song's completion listener reads isRepeat
                // when a song ends.
                if (isRepeat) {
                    isRepeat = false;
                    imageRepeat.setImageResource(R.drawable.repeat_close);
                } else {
                    isRepeat = true;
                    imageRepeat.setImageResource(R.drawable.repeat);
                }

            }
        });
    }

    /**
     * Completion listeners belong to player objects, so this is called after every
     * MediaPlayer.create to attach them to the new instances. It re-attaches the listeners of both
     * players each time.
     */
    public void setListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("onCompletion", "onCompletion");
                // check for repeat is ON or OFF
                if (isRepeat) {
                    // repeat is on play same song again
                    playSong(currentSongIndex);
                } else {
                    // Without repeat the song is over: show the play icon and reset the background
                    // sound so that it stops with the song.
                    if (!mediaPlayer.isPlaying())
                    {
                        if(mediaPlayer!=null)
                        {
                        
                        imagePlay.setImageResource(R.drawable.play);
                        if(mediaPlayerBG!=null)
                        {
                          mediaPlayerBG.reset();
                        }
                        
                        }
                    }
                }
            }
        });
        mediaPlayerBG.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("onCompletion", "onCompletion");
                // restart the selected background sound
                if(backgroundSound>=0)
                {
                   // The finished background player is released and a new one is created from the
                   // sound's resource id, so the sound restarts each time it ends while
                   // backgroundSound is set.
                   mediaPlayerBG.release();
                   // setListener gives the new player this same completion handling.
                   mediaPlayerBG = MediaPlayer.create(getActivity().getApplicationContext(), musicListBG.get(backgroundSound).getResourceId());
                   mediaPlayerBG.start();
                   setListener();
                }
            }
        });

    }

    /**
     * Binds musicList rows: names exactly "Male", "Female" or "Recorded" show as section headers,
     * and all others show as tappable song rows.
     */
    public class CustomListAdapter extends BaseAdapter {
        private Activity activity;
        private LayoutInflater inflater;
        private List<Music> musicList;

        public CustomListAdapter(Activity activity, List<Music> musicList) {
            this.activity = activity;
            this.musicList = musicList;
        }

        @Override
        public int getCount() {
            return musicList.size();
        }

        @Override
        public Music getItem(int location) {
            return musicList.get(location);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (inflater == null) {
                inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            View rowView = convertView;
            if (rowView == null) {
                holder = new ViewHolder();
                rowView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.list_music_row, parent, false);

                holder.title = (TextView) rowView.findViewById(R.id.title);
                holder.titleheader = (TextView) rowView.findViewById(R.id.textHeader);
                holder.linearName = (LinearLayout) rowView.findViewById(R.id.linearName);
                holder.linearHeader = (LinearLayout) rowView.findViewById(R.id.linearHeader);


                // The ViewHolder stored in the tag lets a recycled row skip the findViewById
                // calls.
                rowView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // matches() is a whole-string regex match, so only these exact names become headers;
            // "Male1" is a song row.
            if (musicList.get(position).getName().matches("Male") || musicList.get(position).getName().matches("Female") || musicList.get(position).getName().matches("Recorded")) {
                holder.linearHeader.setVisibility(View.VISIBLE);
                holder.linearName.setVisibility(View.GONE);
                holder.titleheader.setText(musicList.get(position).getName().replace(".mp4", ""));
                setAllTypefaceRegular(holder.linearHeader);
            } else {
                holder.linearHeader.setVisibility(View.GONE);
                holder.linearName.setVisibility(View.VISIBLE);
                holder.title.setText(musicList.get(position).getName().replace(".mp4", ""));
                setAllTypefaceRegular(holder.title);
                // A new listener is set on each bind and captures this position, so a recycled row
                // plays the item it now shows.
                holder.linearName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        imagePlay.setImageResource(R.drawable.play);
                        musicName.setText(musicList.get(position).getName().replace(".mp4", ""));
                        // Selecting only stops playback and asks for a background sound; the song
                        // starts when play is tapped.
                        currentSongIndex = position;
                        pause();
                        backgroundSound=-1;
                        ShowbackgroundList();


                    }
                });
            }

            return rowView;
        }

        private class ViewHolder {
            LinearLayout linearHeader, linearName;
            TextView title, titleheader;
        }
    }

    /**
     * A non-empty file path is played through setDataSource and prepare(), with start in the
     * prepared callback. An empty path with a valid index is played from the item's resource id,
     * which replaces mediaPlayer. setListener then attaches the completion handlers to whichever
     * player is current.
     */
    public void playSong(final int currentSongIndex) {
        try {
            mediaPlayer.reset();
            if (musicList.get(currentSongIndex).getmFilePath().length() > 0) {
                mediaPlayer.setDataSource(musicList.get(currentSongIndex).getmFilePath());
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                      if(backgroundSound>=0)
                      {
                        // A background sound that is already playing is left alone. Otherwise,
                        // including after a pause, it is released and recreated from the start of
                        // its resource.
                        if(!mediaPlayerBG.isPlaying())  
                        {
                           mediaPlayerBG.release();
                           mediaPlayerBG = MediaPlayer.create(getActivity().getApplicationContext(), musicListBG.get(backgroundSound).getResourceId());
                           mediaPlayerBG.start(); 
                           setListener();
                        } 
                      }  
                    }
                });
                mediaPlayer.prepare();
            } else if (currentSongIndex >= 0) {
                mediaPlayer = MediaPlayer.create(getActivity().getApplicationContext(), musicList.get(currentSongIndex).getResourceId());
                mediaPlayer.start();
            }
            setListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both players are released here; onCreateView creates new ones when a view is built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mediaPlayerBG.release();
    }
    /**
     * Lists musicListBG names in order, so the tapped position is a valid backgroundSound index;
     * Skip sets -1. With an empty list, the dialog shows only the title and Skip.
     */
    public void ShowbackgroundList()
    {
		final AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        builderSingle.setTitle("Please select background sound");
         
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
         for(Music music:musicListBG)
         {
           arrayAdapter.add(music.getName());   
         }
        

        builderSingle.setNegativeButton(
                "Skip",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        backgroundSound = -1;
                        dialog.dismiss();
                    }
                });

        builderSingle.setAdapter(arrayAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String strName = arrayAdapter.getItem(which);
                        backgroundSound = which;

                    }
                });
        builderSingle.show();
	}
    /**
     * The seek bar's range is the music stream's maximum, and progress maps one to one to volume.
     * setProgress(max/2) fires onProgressChanged, so building the view sets the volume: with a
     * maximum of 15, the progress and volume both become 7. A failure is printed and skips the
     * remaining set-up.
     */
    private void initControls() {
        try {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Set the Maximum range of the
            // Volume SeekBar to the Maximum range of the Music stream.
            volumeSeekbar.setMax(audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC));

            // Get the Maximum STREAM_MUSIC Volume.
            int maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            volumeSeekbar
                    .setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onStopTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar arg0) {
                        }

                        @Override
                        public void onProgressChanged(SeekBar arg0, int progress,
                                                      boolean progressChanged) {
                            // Set the Media Volume based on Seekbar progress change
                            audioManager.setStreamVolume(
                                    AudioManager.STREAM_MUSIC, progress, 0);
                        }
                    });

            // Start the Volume SeekBar at half the maximum Media Volume
            volumeSeekbar.setProgress(maxVolume / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
