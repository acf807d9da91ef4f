package com.test.myaarlibrary;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.test.myaarlibrary.model.DaoMaster;
import com.test.myaarlibrary.model.DaoSession;
import com.test.myaarlibrary.model.Music;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class App extends Application {
    private static DaoSession daoSession;
    public static List<Music> musicListBG= new ArrayList<>();
    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /** The module's database set-up, run by the process's Application (MyApplication). */
    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "todo-db");
        Database db = helper.getWritableDb();
        daoSession = new DaoMaster(db).newSession();
    }

    public static void addBGmusic(Music music)
    {
        Log.i("Testlib","musicadded" );
        musicListBG.add(music);
    }

    public static List<Music> getMusicListBG()
    {
        return musicListBG;
    }

    public void setMusicListBG(List<Music> musicListBG)
    {
        // Replaces the static list for every caller, although this is an instance method.
        App.musicListBG=musicListBG;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
