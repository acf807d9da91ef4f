/*
 * Binds an InformationResponse's data list to list rows. The response settings fix one row style
 * for the whole list ("textlist", "thumblist", or anything else for image rows) and an RGB
 * background color. getView inflates the matching layout once per new row, keeps its views in a
 * holder stored as the row's tag, fills them from the item at that position, and attaches a click
 * handler. The handler opens DescriptionActivity or ChildActivity depending on the item's type and
 * child count.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dordavex.johnschneider.model.Data;
import com.dordavex.johnschneider.model.InformationResponse;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class InformationAdapter  extends BaseAdapter {

    private static final int TYPE_TEXT_LIST = 0;
    private static final int TYPE_THUMB_TEXT = 1;
    private static final int TYPE_IMAGE_LIST = 2;

    private final InformationResponse informationResponses;
    private final Context context;
    private final String tempType;
    private int red=0,green=0,blue=0;
    /**
     * bgr, bgg and bgb must be integer strings, or parseInt throws and the adapter is never built;
     * Color.rgb then treats each as 0 to 255, e.g. "255", "0", "0" gives red.
     */
    InformationAdapter(InformationResponse informationResponses, Context context) {
        this.informationResponses=informationResponses;
        this.context=context;
        this.tempType= informationResponses.getSetting().getType();
        this.red = Integer.parseInt(informationResponses.getSetting().getBgr());
        this.green = Integer.parseInt(informationResponses.getSetting().getBgg());
        this.blue = Integer.parseInt(informationResponses.getSetting().getBgb());


    }

    /**
     * The type depends only on tempType, not on the position, so every row in the list uses the
     * same layout; an unrecognized type falls through to the image list.
     */
    @Override
    public int getItemViewType(int position) {

        int temp;
        if (tempType.equalsIgnoreCase("textlist")){
            temp =TYPE_TEXT_LIST;
        } else  if (tempType.equalsIgnoreCase("thumblist")){
            temp =TYPE_THUMB_TEXT;
        }else {
            temp = TYPE_IMAGE_LIST;
        }
        return temp;
        // return 0 if text, 1 if thumbs, 2 if image -- depending on tempType
    }

    @Override
    public int getCount() {
        return informationResponses.getData().size();
    }

    /**
     * Returns the position itself, boxed as an Integer, rather than the Data item.
     */
    @Override
    public Object getItem(int position) {
        return  position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled view is reused as it is and only its content is rebound; a new view is inflated
     * from the layout for the current row type, and its views are cached in the tag.
     */
    @Override
    public View getView(final int position,  View convertView, ViewGroup parent) {
        View view = convertView;
        final ArrayList<Data> datas = informationResponses.getData();
        int rowType = getItemViewType(position);

        if (view == null) {

            if (rowType == TYPE_TEXT_LIST) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.textlist_row, parent, false);

                ViewHolder viewHolder =new ViewHolder();
                viewHolder.itemImage = (ImageView)view.findViewById(R.id.image);
                viewHolder.textView  = (TextView)view.findViewById(R.id.textview);
                viewHolder.linearLayout = (RelativeLayout)view.findViewById(R.id.linearlayout);
                view.setTag(viewHolder);
            }  else if (rowType == TYPE_IMAGE_LIST) {

                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.information_row, parent, false);

                ViewHolder viewHolder =new ViewHolder();
                viewHolder.itemImage = (ImageView)view.findViewById(R.id.image);
                viewHolder.textView  = (TextView)view.findViewById(R.id.textview);
                viewHolder.imageview_main  = (ImageView)view.findViewById(R.id.imageview_main);
                viewHolder.linearLayout = (RelativeLayout)view.findViewById(R.id.linearlayout);
                view.setTag(viewHolder);
            } else if (rowType == TYPE_THUMB_TEXT) {
                LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(R.layout.thumb_textlist, parent, false);

                ViewHolderThumb viewHolder =new ViewHolderThumb();
                viewHolder.frwrd_arrow = (ImageView)view.findViewById(R.id.imageview);
                viewHolder.itemImage = (ImageView)view.findViewById(R.id.imageview_profile);
                viewHolder.textView  = (TextView)view.findViewById(R.id.textview);
                viewHolder.linearLayout = (RelativeLayout)view.findViewById(R.id.linearlayout);
                view.setTag(viewHolder);

            }
        } else {
            if(rowType == TYPE_TEXT_LIST || rowType == TYPE_IMAGE_LIST) {
                ViewHolder holder = (ViewHolder) view.getTag();
            }else {
                ViewHolderThumb holder = (ViewHolderThumb)view.getTag();
            }
        }

        // object item based on the position
        if (datas.size()!=0) {
            //set data to views here
            if(rowType == TYPE_TEXT_LIST) {
                // Text rows get the title and the background color, image rows only load the item
                // image with Picasso, and thumbnail rows get the title, the background color and a
                // Picasso-loaded thumbnail.
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.textView.setText(datas.get(position).getTitle());
                holder.linearLayout.setBackgroundColor(Color.rgb(red, green, blue));
            }else if(rowType == TYPE_IMAGE_LIST){
                ViewHolder holder = (ViewHolder) view.getTag();
                Picasso.with(context).load(datas.get(position).getImageurl()).into(holder.imageview_main);
            }else if(rowType == TYPE_THUMB_TEXT){
                ViewHolderThumb holder = (ViewHolderThumb)view.getTag();
                holder.textView.setText(datas.get(position).getTitle());
                              holder.linearLayout.setBackgroundColor(Color.rgb(red, green, blue));
                Log.d("url", "url" + datas.get(position).getImageurl());
                Picasso.with(context).load(datas.get(position).getImageurl()).into(holder.itemImage);
            }
            // The listener is replaced on every bind, so a recycled row always acts on its current
            // position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both "description" and "website" items open DescriptionActivity with the
                    // Data passed as a Serializable extra; for any other type, only an item whose
                    // child value is not "0" opens ChildActivity with its word id and title, and a
                    // "0" item does nothing.
                    if (datas.get(position).getType().equalsIgnoreCase("description")){
                        context.startActivity(new Intent(context, DescriptionActivity.class).putExtra("DESCRIPTION_DATA", (Serializable) datas.get(position)));

                    }else  if (datas.get(position).getType().equalsIgnoreCase("website")){
                        context.startActivity(new Intent(context, DescriptionActivity.class).putExtra("DESCRIPTION_DATA", (Serializable) datas.get(position)));

                    }else {
                        if (! datas.get(position).getChild().equalsIgnoreCase("0")){

                            context.startActivity(new Intent(context, ChildActivity.class).putExtra("PARENT_ID", datas.get(position).getWord_id())
                                    .putExtra("CheckTitle", datas.get(position).getTitle()));

                        }
                    }
                }
            });
        }
        return view;
    }

    /**
     * Shared by text and image rows; text rows never set imageview_main, so it stays null for
     * them.
     */
    static class ViewHolder{
        ImageView itemImage;
        TextView textView;
        ImageView imageview_main;
        RelativeLayout linearLayout;
    }
    /**
     * Holds the thumbnail row views; those rows use a separate layout with a profile image and an
     * arrow image.
     */
    static class ViewHolderThumb{
        ImageView itemImage;
        TextView textView;
        ImageView frwrd_arrow;
        RelativeLayout linearLayout;
    }
}
