/*
 * Shows one category of podcast episodes as a searchable, themeable list and opens
 * AudioPlayerActivity for the tapped episode. onCreate reads the id and label extras, shows a
 * spinner and starts an asynchronous request. The callback stores the full episode list and both
 * palettes, copies the list into searchList and calls showList. Each search edit refills
 * searchList from the full list and calls showList again, which binds a new adapter to searchList;
 * row drawing and taps both index searchList. The theme flag and the palettes are static, so every
 * instance of this screen shares them and they outlast it within the process.
 */
package com.dordavex.johnschneider.podcast;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.CommonUtilities;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.RetrofitHelper;
import com.dordavex.johnschneider.TemplateHandler;
import com.dordavex.johnschneider.podcast.Model.Colordark;
import com.dordavex.johnschneider.podcast.Model.Colorlight;
import com.dordavex.johnschneider.podcast.Model.PodList;
import com.dordavex.johnschneider.podcast.Model.PodModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PodAudioActivity extends Activity {
    ListView listView;
    EditText edtSearch;
    Switch themeSwitcher;
    private LayoutInflater mInflater;
    /**
     * Because this is static, a theme chosen on one visit is still in effect the next time this
     * screen opens in the same process.
     */
    public static boolean darkTheme = false;
    /**
     * Both palettes are null until the first successful response. getView's catch turns the
     * resulting NullPointerException into a log entry instead of a crash.
     */
    public static Colordark colordark;
    public static Colorlight colorlite;
    private ProgressDialog mProgressDialog;
    /**
     * Entries 2 and 5 are sent with the request, so this list needs at least six entries or
     * onCreate throws IndexOutOfBoundsException.
     */
    private ArrayList<String> user_credentials = new ArrayList<>();
    private final CommonUtilities commonObj = new CommonUtilities();
    ArrayAdapter<PodList> adapter;
    /**
     * list holds every episode from the response, while searchList is the filtered copy that the
     * adapter and the click listener read. Both stay null until onResponse runs.
     */
    ArrayList<PodList> list;
    ArrayList<PodList> searchList;
    TextView tvBack, tvTitle;
    private String id = "1";
    private String label = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pod_audio);
        // getStringExtra returns null when the extra is absent, so the "1" default is overwritten
        // either way.
        id = getIntent().getStringExtra("id");
        label = getIntent().getStringExtra("label");
        edtSearch = (EditText) findViewById(R.id.edtSearch);

        mProgressDialog = new ProgressDialog(PodAudioActivity.this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(getResources().getString(R.string.loading));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        user_credentials = commonObj.getUserProfileInfo(getApplicationContext());

        listView = findViewById(R.id.list);
        themeSwitcher = findViewById(R.id.themeSwitcher);
        tvBack = findViewById(R.id.tvBack);
        tvTitle = findViewById(R.id.tvTitle);

        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Bebas_Regular.ttf");
        if (TemplateHandler.appLang.equalsIgnoreCase("spanish"))
            face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat_Regular.otf");

        tvTitle.setTypeface(face);
        tvTitle.setTextSize(18);
        tvTitle.setText(label);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The callback field is initialized when the activity object is constructed, before
        // onCreate, so it is not null here. The call returns at once, and the result comes back
        // through onResponse or onFailure, both of which dismiss the spinner shown above.
        RetrofitHelper.getInstance().getPodList(getResultCallback, CommonUtilities.outletId, "podcast", user_credentials.get(2), user_credentials.get(5), id);

        // This is set before the listener is attached, so restoring the stored state does not
        // trigger onCheckedChanged.
        themeSwitcher.setChecked(darkTheme);
        themeSwitcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                darkTheme = isChecked;
                // Redraws the rows so getView picks the new palette; adapter is created only in
                // showList, so nothing is redrawn before a response has arrived.
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing before a response has arrived does nothing, because both lists are still
                // null.
                if (list == null || searchList == null) return;
                searchList.clear();
                String text_search_text = editable.toString();
                // Empty text restores all episodes by replacing searchList with a new clone of
                // list. The object cleared above is dropped, which is harmless because showList
                // binds a new adapter to the current searchList.
                if (text_search_text == null || text_search_text.isEmpty()) {
                    searchList = (ArrayList<PodList>) list.clone();
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        // Pattern.quote makes the typed text literal, so input such as "(" or
                        // "c++" cannot throw PatternSyntaxException. With CASE_INSENSITIVE and
                        // find, "ep" matches the title "Episode 4" at any position.
                        Pattern p = Pattern.compile(Pattern.quote(text_search_text), Pattern.CASE_INSENSITIVE);
                        Matcher m;
                        m = p.matcher(list.get(j).getTitle());
                        boolean b = m.find();
                        if (b)
                            searchList.add(list.get(j));
                    }
                }
                showList();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Runs after each response and each search edit, replacing the click listener and the adapter
     * each time instead of updating them.
     */
    void showList() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent activity = new Intent(PodAudioActivity.this, AudioPlayerActivity.class);
                // position indexes searchList, the same list the adapter displays. A tap on the
                // second filtered row therefore opens that episode even when it is the tenth entry
                // in list.
                activity.putExtra("FilePath", searchList.get(position).getMediaurl());
                activity.putExtra("SongTitle", searchList.get(position).getTitle());
                activity.putExtra("albumeArt", searchList.get(position).getImage());
                startActivity(activity);
            }
        });

        adapter = new ArrayAdapter<PodList>(this, R.layout.pod_list_adapter, searchList) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                VideoHolder holder;
                View rowView = convertView;
                // Recycled rows reuse the holder stored in their tag; inflating and findViewById
                // happen only when no convertView is supplied.
                if (convertView == null) {

                    holder = new VideoHolder();
                    rowView = mInflater.inflate(R.layout.pod_list_adapter, parent, false);
                    holder.imageview = rowView.findViewById(R.id.row_icon);
                    holder.titel = rowView.findViewById(R.id.row_title);
                    holder.album = rowView.findViewById(R.id.row_album);
                    holder.duration = rowView.findViewById(R.id.row_duration);
                    holder.songTab = rowView.findViewById(R.id.songTab);

                    rowView.setTag(holder);
                } else {
                    holder = (VideoHolder) rowView.getTag();
                }
                holder.titel.setText(searchList.get(position).getTitle());
                holder.album.setText(searchList.get(position).getPubDate());
                holder.duration.setText(searchList.get(position).getDuration());

                Glide.with(getContext())
                        .load(searchList.get(position).getImage())
                        .placeholder(R.drawable.ic_launcher)
                        .into(holder.imageview);


                // Color.parseColor throws IllegalArgumentException on strings it cannot read, and
                // a missing palette throws NullPointerException. Either one is caught per row, so
                // that row keeps its view's previous colors, which for a recycled view are an
                // earlier row's.
                try {
                    if (darkTheme) {
                        // The whole list background is set again for every row drawn, always from
                        // the current palette.
                        listView.setBackgroundColor(Color.parseColor(colordark.getBghex()));
                        holder.songTab.setBackgroundColor(Color.parseColor(colordark.getBghex()));
                        holder.titel.setTextColor(Color.parseColor(colordark.getTexthex()));
                        holder.album.setTextColor(Color.parseColor(colordark.getText2g()));
                        holder.duration.setTextColor(Color.parseColor(colordark.getText2g()));
                    } else {
                        listView.setBackgroundColor(Color.parseColor(colorlite.getBghex()));
                        holder.songTab.setBackgroundColor(Color.parseColor(colorlite.getBghex()));
                        holder.titel.setTextColor(Color.parseColor(colorlite.getTexthex()));
                        holder.album.setTextColor(Color.parseColor(colorlite.getText2g()));
                        holder.duration.setTextColor(Color.parseColor(colorlite.getText2g()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return rowView;

            }

        };

        listView.setAdapter(adapter);
    }

    Callback<PodModel> getResultCallback = new Callback<PodModel>() {
        @Override
        public void onResponse(Call<PodModel> call, Response<PodModel> response) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
            try {
                // body() is null for a non-success HTTP status, so the NullPointerException lands
                // in the catch below. The screen then stays empty, and the search box stays inert.
                list = response.body().getList();
                colordark = response.body().getColordark();
                colorlite = response.body().getColorlight();
                // The clone is needed because the search handler clears searchList, which would
                // also empty list if both named the same object.
                searchList = (ArrayList<PodList>) list.clone();
                showList();
            } catch (Exception e) {
                Log.e("debug", e.toString());
            }
        }

        @Override
        public void onFailure(Call<PodModel> call, Throwable t) {
            // After a failure list stays null, so the search box and the theme switch change
            // nothing on screen.
            mProgressDialog.dismiss();
            Log.d("exception", "*******failure" + t.getMessage());
        }
    };
}
