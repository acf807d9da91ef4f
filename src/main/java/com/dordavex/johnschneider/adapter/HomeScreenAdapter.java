/*
 * Binds HomeScreenModel items to list rows, where each row shows either a looping video or an
 * image/text tile. A row is a video row when the item URL contains ".mp4". All video rows share
 * one ExoPlayer built in the constructor, and the adapter remembers the last URL it prepared, so
 * rebinding the same video does not restart it. The owner must call releasePlayer when finished
 * with the adapter. Video rows also parse a delimited attribute string to size the player and to
 * place a title and header block. Other rows show title/description text chosen by listType, or
 * load the image; "multi" images map taps onto sub-model rectangles and navigate through the
 * hosting HomeScreen.
 */
package com.dordavex.johnschneider.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dordavex.johnschneider.Constants;
import com.dordavex.johnschneider.HomeScreen;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.dialogs.AlertRequestDialog;
import com.dordavex.johnschneider.model.HomeScreenModel;
import com.dordavex.johnschneider.model.HomeScreenSubModel;

import java.util.ArrayList;
import java.util.List;

public class HomeScreenAdapter extends BaseAdapter {

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Fixed at construction. The values "title", "description" and "titledescription" select text
     * layouts for non-video rows; any other value, including null, shows the image instead.
     */
    private final String listType;
    /**
     * Receives row clicks. It must be set through onMyItemClickListner before any row is clicked,
     * because the click handler calls it without checking.
     */
    private MyClickListner listner;
    private ArrayList<HomeScreenModel> modelList;
    /**
     * Scale factors from view pixels to the image's original coordinates, overwritten on every
     * ACTION_UP in a multi-image row. h is original height divided by view height, and w is the
     * same for width.
     */
    private Float h, w;
    SimpleExoPlayerView exoShow;
    /**
     * One player serves the whole adapter. Every video row binds this same instance, so only one
     * video plays at a time, and it appears in whichever view last called setPlayer.
     */
    private final SimpleExoPlayer player;
    /**
     * URL of the source most recently passed to prepare; null until the first video row is bound.
     */
    private String playerUrl;
    private final MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return true;
        }
    };


    /**
     * Keeps the given list by reference. The player is built here with adaptive track selection
     * and stays usable until releasePlayer is called.
     */
    public HomeScreenAdapter(Activity act, ArrayList<HomeScreenModel> d, String ty) {
        listType = ty;
        activity = act;
        modelList = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(
                activity, new DefaultTrackSelector(videoTrackSelectionFactory)
        );
    }

    /**
     * Swaps in a new list and asks the attached list view to rebind its rows. playerUrl is kept,
     * so a video whose URL is unchanged keeps playing.
     */
    public void changeDataList(ArrayList<HomeScreenModel> d) {
        modelList = d;
        notifyDataSetChanged();
    }

    /**
     * Frees the shared player's resources. The owner should call this when the screen goes away,
     * and no video row should be bound afterwards.
     */
    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

    /**
     * Returns the position itself rather than the model, so callers look the data up in their own
     * list by index.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Reuses or inflates a row, then fills it in one of two modes: video, or image/text. The
     * row-click handler is attached in both modes.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // For a recycled view this holder is replaced by the one stored in the view's tag, so a
        // fresh holder is kept only for newly inflated rows.
        ViewHolder holder = new ViewHolder();
        final View vi;
        if (convertView == null) {
            // Inflated without a parent. Every child view is looked up once here and cached in the
            // holder.
            vi = inflater.inflate(R.layout.home_list, null);

            holder.img = vi.findViewById(R.id.icon_homescreen);
            holder.label = vi.findViewById(R.id.label_home);
            holder.rel_titles = vi.findViewById(R.id.rel_titles);
            holder.rel_titles_top_left = vi.findViewById(R.id.rel_titles_top_left);
            holder.rel_titles_top_right = vi.findViewById(R.id.rel_titles_top_right);
            holder.rel_titles_bottom_right = vi.findViewById(R.id.rel_titles_bottom_right);
            holder.rel_titles_bottom_left = vi.findViewById(R.id.rel_titles_bottom_left);
            holder.rel_titles_center = vi.findViewById(R.id.rel_titles_center);
            holder.rel_parent = vi.findViewById(R.id.rel_parent);
            holder.llAppGroup = vi.findViewById(R.id.llAppGroup);
            holder.rlSingleApp = vi.findViewById(R.id.rlSingleApp);
            holder.tvTitle = vi.findViewById(R.id.tvTitle);
            holder.tvTitleGroup = vi.findViewById(R.id.tvTitleGroup);
            holder.tvDescGroup = vi.findViewById(R.id.tvDescGroup);
            holder.tvTitle_top_left = vi.findViewById(R.id.tvTitle_top_left);
            holder.txt_view_title_header_top_right = vi.findViewById(R.id.txt_view_title_header_top_right);
            holder.tvTitle_top_right = vi.findViewById(R.id.tvTitle_top_right);
            holder.txt_view_title_header_bottom_right = vi.findViewById(R.id.txt_view_title_header_bottom_right);
            holder.tvTitle_bottom_right = vi.findViewById(R.id.tvTitle_bottom_right);
            holder.txt_view_title_header_bottom_left = vi.findViewById(R.id.txt_view_title_header_bottom_left);
            holder.tvTitle_bottom_left = vi.findViewById(R.id.tvTitle_bottom_left);
            holder.txt_view_title_header_center = vi.findViewById(R.id.txt_view_title_header_center);
            holder.tvTitle_center = vi.findViewById(R.id.tvTitle_center);
            holder.txt_view_title_header = vi.findViewById(R.id.txt_view_title_header);
            holder.txt_view_title_header_top_left = vi.findViewById(R.id.txt_view_title_header_top_left);
            holder.exoShow = vi.findViewById(R.id.exoShow);
            holder.vvShow = vi.findViewById(R.id.vvShow);


            vi.setTag(holder);
        } else {
            vi = convertView;
            holder = (ViewHolder) vi.getTag();
        }

        final HomeScreenModel model = modelList.get(position);

        // Video mode. Because this is a substring test, any URL containing ".mp4", including one
        // followed by a query, is played rather than drawn as an image.
        if (model.getImageUrl().contains(".mp4")) {

            holder.exoShow.setVisibility(View.VISIBLE);
            holder.exoShow.callOnClick();
            holder.img.setVisibility(View.GONE);
            holder.llAppGroup.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            // The default title block is shown first. It stays visible only if the attribute
            // string names none of the five positions below, or if parsing fails before the
            // position checks run.
            holder.rel_titles.setVisibility(View.VISIBLE);
            holder.txt_view_title_header.setVisibility(View.VISIBLE);
            String font = "";
            try {
                // Video attributes are a "|" or "@" separated list
                String videoattributes = model.getVideoattributes();
                // Both separators are turned into "@" before splitting. The fields used below are:
                // 0 and 1 for width and height, 2 for the title, 6 for the title colour, 7 for the
                // header text, 11 for the header text colour, 15 for the header background, and 16
                // for the font. A string with fewer than 17 fields throws here and lands in the
                // outer catch, which skips the rest of the title layout.
                String attributArray[] = videoattributes.replace("|", "@").split("@");
                String text_color = attributArray[6];
                String output = "";
                if (attributArray[7] != null) {
                    output = attributArray[7].trim();
                }
                font = attributArray[16];
                Log.e("Video_Attribute___", attributArray[2]);
                Log.e("Video_Text_Color", attributArray[6]);
                Log.e("key_name", attributArray[11]);
                Log.e("key_name___", attributArray[15]);
                Log.e("key_name_____", attributArray[7]);
                try {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int width = displayMetrics.widthPixels;
                    // Sizes the player to full screen width while keeping the video's aspect
                    // ratio, using integer division. For example, fields 1920 and 1080 on a
                    // 1080-pixel-wide screen give 1080*1080/1920 = 607 pixels. Non-numeric fields
                    // are caught just below, but a zero width field throws ArithmeticException,
                    // which only the outer catch handles.
                    int height = (Integer.parseInt(attributArray[1]) * width) / Integer.parseInt(attributArray[0]);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    holder.exoShow.setLayoutParams(layoutParams);
                    Log.d("measurment", "width=" + width + " /height " + height);
                    // getWidth and getHeight still report the previous layout here, because new
                    // layout params take effect on the next layout pass.
                    Log.d("measurment", "attributArray==>>width=" + holder.exoShow.getWidth() + " /height " + holder.exoShow.getHeight());
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                }

                // The position checks run in this order, so a string containing more than one
                // position keyword uses the first match. Each branch shows one positioned block
                // and hides the other five, including the default block.
                if (videoattributes.contains("Top-Left")) {
                    holder.rel_titles.setVisibility(View.GONE);
                    holder.rel_titles_top_left.setVisibility(View.VISIBLE);
                    holder.rel_titles_top_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_left.setVisibility(View.GONE);
                    holder.rel_titles_center.setVisibility(View.GONE);
                    // A title of "-" or empty hides the title view. This branch does not trim, so
                    // a title of only spaces is still shown here, while the other four branches
                    // hide it.
                    if (!attributArray[2].equals("-") && !attributArray[2].isEmpty()) {
                        holder.tvTitle_top_left.setText(attributArray[2]);
                        holder.tvTitle_top_left.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitle_top_left.setVisibility(View.GONE);
                    }
                    // Color.parseColor throws IllegalArgumentException on a malformed colour
                    // string. That jumps to the outer catch and leaves this block's header unset.
                    holder.tvTitle_top_left.setTextColor(Color.parseColor(text_color));
                    holder.txt_view_title_header_top_left.setTextColor(Color.parseColor(attributArray[11]));
                    holder.txt_view_title_header_top_left.setBackgroundColor(Color.parseColor(attributArray[15]));
                    // output was trimmed above, so a header made only of spaces counts as empty.
                    if (output.equals("-") || output.isEmpty()) {
                        holder.txt_view_title_header_top_left.setVisibility(View.GONE);
                    } else {
                        holder.txt_view_title_header_top_left.setText(output);
                        holder.txt_view_title_header_top_left.setVisibility(View.VISIBLE);
                    }
                } else if (videoattributes.contains("Top-Right")) {
                    holder.rel_titles.setVisibility(View.GONE);
                    holder.rel_titles_top_left.setVisibility(View.GONE);
                    holder.rel_titles_top_right.setVisibility(View.VISIBLE);
                    holder.rel_titles_bottom_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_left.setVisibility(View.GONE);
                    holder.rel_titles_center.setVisibility(View.GONE);
                    if (!attributArray[2].equals("-") && !attributArray[2].trim().isEmpty()) {
                        holder.tvTitle_top_right.setText(attributArray[2]);
                        holder.tvTitle_top_right.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitle_top_right.setVisibility(View.GONE);
                    }
                    holder.tvTitle_top_right.setTextColor(Color.parseColor(text_color));
                    holder.txt_view_title_header_top_right.setTextColor(Color.parseColor(attributArray[11]));
                    holder.txt_view_title_header_top_right.setBackgroundColor(Color.parseColor(attributArray[15]));
                    if (output.equals("-") || output.isEmpty()) {
                        holder.txt_view_title_header_top_right.setVisibility(View.GONE);
                    } else {
                        holder.txt_view_title_header_top_right.setText(output);
                        holder.txt_view_title_header_top_right.setVisibility(View.VISIBLE);
                    }
                } else if (videoattributes.contains("Bottom-Right")) {
                    holder.rel_titles.setVisibility(View.GONE);
                    holder.rel_titles_top_left.setVisibility(View.GONE);
                    holder.rel_titles_top_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_right.setVisibility(View.VISIBLE);
                    holder.rel_titles_bottom_left.setVisibility(View.GONE);
                    holder.rel_titles_center.setVisibility(View.GONE);
                    if (!attributArray[2].equals("-") && !attributArray[2].trim().isEmpty()) {
                        holder.tvTitle_bottom_right.setText(attributArray[2]);
                        holder.tvTitle_bottom_right.setVisibility(View.VISIBLE);
                    } else {
                        // The bottom blocks use INVISIBLE rather than GONE, so a missing title
                        // still keeps its space in the layout.
                        holder.tvTitle_bottom_right.setVisibility(View.INVISIBLE);
                    }
                    holder.tvTitle_bottom_right.setTextColor(Color.parseColor(text_color));
                    holder.txt_view_title_header_bottom_right.setTextColor(Color.parseColor(attributArray[11]));
                    holder.txt_view_title_header_bottom_right.setBackgroundColor(Color.parseColor(attributArray[15]));
                    if (output.equals("-") || output.isEmpty()) {
                        holder.txt_view_title_header_bottom_right.setVisibility(View.INVISIBLE);
                    } else {
                        holder.txt_view_title_header_bottom_right.setText(output);
                        holder.txt_view_title_header_bottom_right.setVisibility(View.VISIBLE);
                    }
                } else if (videoattributes.contains("Bottom-Left")) {
                    holder.rel_titles.setVisibility(View.GONE);
                    holder.rel_titles_top_left.setVisibility(View.GONE);
                    holder.rel_titles_top_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_left.setVisibility(View.VISIBLE);
                    holder.rel_titles_center.setVisibility(View.GONE);
                    if (!attributArray[2].equals("-") && !attributArray[2].trim().isEmpty()) {
                        holder.tvTitle_bottom_left.setText(attributArray[2]);
                        holder.tvTitle_bottom_left.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitle_bottom_left.setVisibility(View.INVISIBLE);
                    }
                    holder.tvTitle_bottom_left.setTextColor(Color.parseColor(text_color));
                    holder.txt_view_title_header_bottom_left.setTextColor(Color.parseColor(attributArray[11]));
                    holder.txt_view_title_header_bottom_left.setBackgroundColor(Color.parseColor(attributArray[15]));
                    if (output.equals("-") || output.isEmpty()) {
                        holder.txt_view_title_header_bottom_left.setVisibility(View.INVISIBLE);
                    } else {
                        holder.txt_view_title_header_bottom_left.setText(output);
                        holder.txt_view_title_header_bottom_left.setVisibility(View.VISIBLE);
                    }
                } else if (videoattributes.contains("Center")) {
                    holder.rel_titles.setVisibility(View.GONE);
                    holder.rel_titles_top_left.setVisibility(View.GONE);
                    holder.rel_titles_top_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_right.setVisibility(View.GONE);
                    holder.rel_titles_bottom_left.setVisibility(View.GONE);
                    holder.rel_titles_center.setVisibility(View.VISIBLE);
                    if (!attributArray[2].equals("-") && !attributArray[2].trim().isEmpty()) {
                        holder.tvTitle_center.setText(attributArray[2]);
                        holder.tvTitle_center.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvTitle_center.setVisibility(View.GONE);
                    }
                    holder.tvTitle_center.setTextColor(Color.parseColor(text_color));
                    holder.txt_view_title_header_center.setTextColor(Color.parseColor(attributArray[11]));
                    holder.txt_view_title_header_center.setBackgroundColor(Color.parseColor(attributArray[15]));
                    if (output.equals("-") || output.isEmpty()) {
                        holder.txt_view_title_header_center.setVisibility(View.GONE);
                    } else {
                        holder.txt_view_title_header_center.setText(output);
                        holder.txt_view_title_header_center.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                Log.d("check_exception", "********" + e.getMessage());
            }
            // Attaches the shared player to this row's view. Binding a different video row later
            // moves the picture to that row.
            holder.exoShow.setPlayer(player);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DataSource.Factory dataSourceFactory
                    = new DefaultDataSourceFactory(activity, Util.getUserAgent(activity, activity.getString(R.string.app_name)), bandwidthMeter);
            ExtractorMediaSource.Factory mSFactory = new ExtractorMediaSource.Factory(dataSourceFactory);
            // A media source is built on every bind, but it is only prepared when its URL differs
            // from the one already prepared.
            MediaSource mediaSource = mSFactory.createMediaSource(Uri.parse(model.getImageUrl()));

            // Only a new source is prepared, so rebinding the row (layout, scroll recycling) keeps
            // its playback going.
            if (!model.getImageUrl().equals(playerUrl)) {
                playerUrl = model.getImageUrl();
                player.prepare(mediaSource);
            }
            // Playback starts as soon as the source is ready and loops over the whole source with
            // no end.
            player.setPlayWhenReady(true);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            Log.e("test", position + "");
        }else {

            if (listType != null && listType.equals("title")) {
                holder.llAppGroup.setVisibility(View.VISIBLE);
                holder.tvTitleGroup.setVisibility(View.VISIBLE);
                holder.tvDescGroup.setVisibility(View.GONE);
                holder.tvTitleGroup.setText(model.getTitle());
            } else if (listType != null && listType.equals("description")) {
                holder.llAppGroup.setVisibility(View.VISIBLE);
                holder.tvTitleGroup.setVisibility(View.GONE);
                holder.tvDescGroup.setVisibility(View.VISIBLE);
                holder.tvTitleGroup.setText(model.getTitle());
                holder.tvDescGroup.setText(model.getDesc());
            } else if (listType != null && listType.equals("titledescription")) {
                holder.llAppGroup.setVisibility(View.VISIBLE);
                holder.tvTitleGroup.setVisibility(View.VISIBLE);
                holder.tvDescGroup.setVisibility(View.VISIBLE);
                holder.tvTitleGroup.setText(model.getTitle());
                holder.tvDescGroup.setText(model.getDesc());

            } else {
                // Default image mode. The URL is loaded into the image view, and the video and
                // title views are hidden in case this recycled row last showed a video.
                Constants.setHomeScreenImage(activity, model.getImageUrl(), holder.img);
                holder.llAppGroup.setVisibility(View.GONE);
                holder.exoShow.setVisibility(View.GONE);
                holder.img.setVisibility(View.VISIBLE);
                holder.rel_titles.setVisibility(View.GONE);
            }
            // A "multi" item is one image containing several tappable regions, described by its
            // sub-models.
            if (model.getType().equals("multi")) {
                final ImageView iv = holder.img;
                holder.img.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        try {
                            switch (event.getAction()) {
                                // ACTION_DOWN must be consumed so the view keeps receiving the
                                // rest of the gesture, including ACTION_UP.
                                case MotionEvent.ACTION_DOWN:
                                    return true;
                                case MotionEvent.ACTION_UP:

                                    // Map the touch point to the image's original coordinates
                                    Float y = Float.parseFloat(model.getHeight());
                                    Float x = Float.parseFloat(model.getWidth());
                                    h = y / iv.getHeight();
                                    w = x / iv.getWidth();
                                    float mx = (event.getX() * w);
                                    float my = (event.getY() * h);
                                    final List<HomeScreenSubModel> subModels = model.getList();
                                    int localIndx = 0;
                                    boolean isFound;
                                    for (int h = 0; h < subModels.size(); h++) {
                                        isFound = false;
                                        HomeScreenSubModel sM = subModels.get(h);
                                        // Each region spans left to left+width and top to
                                        // top+height, with edges included. The values are strings
                                        // parsed on every tap, and a non-numeric one ends the
                                        // handler through the NumberFormatException catch, which
                                        // returns false.
                                        int l = Integer.parseInt(sM.getLeft());
                                        int r = Integer.parseInt(sM.getLeft()) + Integer.parseInt(sM.getWidth());
                                        int t = Integer.parseInt(sM.getTop());
                                        int b = Integer.parseInt(sM.getTop()) + Integer.parseInt(sM.getHeight());
                                        // Regions are tested in list order and the loop breaks
                                        // after the first hit, so overlapping regions resolve to
                                        // the earlier one. A tap outside every region does nothing
                                        // but is still consumed.
                                        if (mx >= l && mx <= r && my >= t && my <= b) {
                                            isFound = true;
                                            localIndx = h;
                                        }
                                        if (isFound) {
                                            final HomeScreenSubModel subModel = subModels.get(localIndx);

                                            // An AlertRequestAccess region with a non-empty extra
                                            // first shows a dialog and navigates only from its
                                            // success callback; every other region navigates at
                                            // once. Both paths cast the activity to HomeScreen, so
                                            // this adapter must be hosted by one.
                                            if (subModel.getClass_().equalsIgnoreCase("AlertRequestAccess") && subModel.getXtra() != null && !subModel.getXtra().isEmpty()) {
                                                AlertRequestDialog alertRequestDialog = new AlertRequestDialog(activity, subModel.getXtra(), new AlertRequestDialog.AlertRequestListener() {
                                                    @Override
                                                    public void onSuccess() {
                                                        ((HomeScreen) activity).navigateOnTouch(subModel);
                                                    }
                                                });
                                                alertRequestDialog.show();
                                            } else {
                                                ((HomeScreen) activity).navigateOnTouch(subModel);
                                            }
                                            break;
                                        }
                                    }
                                    return true;
                            }
                            // Moves, cancels and other actions are not consumed.
                            return false;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (ArithmeticException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });

            } else {
                // Clears a touch listener left behind when this view was previously used for a
                // multi row.
                holder.img.setOnTouchListener(null);
            }

        }
        // Set on every bind, so the handler always carries the position of the item currently
        // shown in this recycled row.
        holder.rel_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                listner.onMyItemClick(position, view);
            }
        });

        return vi;
    }

    /**
     * Registers the row-click receiver; a later call replaces the earlier one.
     */
    public void onMyItemClickListner(MyClickListner listner) {
        this.listner = listner;
    }

    public interface MyClickListner {
        void onMyItemClick(int position, View v);
    }

    float getFixDragTrans(float delta, float size, float variablePart) {
        if (variablePart <= size) {
            return 0;
        }

        return delta;
    }

    public interface VideoManagementListener {
        void manageVideo(int pos);
    }

    /**
     * Caches the child views of one inflated row. It is stored as the row's tag so recycled rows
     * skip the lookups.
     */
    private class ViewHolder {
        RelativeLayout rel_titles, rel_titles_top_left, rel_titles_top_right, rel_titles_bottom_right,
                rel_titles_bottom_left, rel_titles_center;
        TextView tvTitle, tvTitleGroup, tvDescGroup, tvTitle_top_left, txt_view_title_header_top_right,
                tvTitle_top_right, txt_view_title_header_bottom_right, tvTitle_bottom_right, txt_view_title_header_bottom_left,
                tvTitle_bottom_left, txt_view_title_header_center, tvTitle_center, txt_view_title_header, txt_view_title_header_top_left;
        ImageView img;
        TextView label;
        View llAppGroup, rlSingleApp;
        RelativeLayout rel_parent;
        SimpleExoPlayerView exoShow;
        VideoView vvShow;
    }


}
