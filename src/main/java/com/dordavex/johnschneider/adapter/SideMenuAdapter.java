/*
 * Binds MenuModel items to side-menu rows. Each row shows the item's label and, unless layoutType
 * is "1", an icon loaded with Glide from the item's tab URL. The optional text colour is applied
 * on every bind, and the tablet check is made once in the constructor.
 */
package com.dordavex.johnschneider.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dordavex.johnschneider.MyApplication;
import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.model.side_menu.MenuModel;

import java.util.ArrayList;

public class SideMenuAdapter extends BaseAdapter {

    ArrayList<MenuModel> modelList;
    LayoutInflater inflater;
    Activity activity;
    String textColor;
    String layoutType;
    boolean isTab;

    public SideMenuAdapter(Activity act, ArrayList<MenuModel> modelList, String layoutType, String textColor) {
        this.activity = act;
        this.modelList = modelList;
        this.textColor = textColor;
        this.layoutType = layoutType;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast requires the activity's application to be a MyApplication. The result stays
        // fixed for the adapter's lifetime.
        isTab = ((MyApplication) activity.getApplication()).isTablet(activity);
    }

    @Override
    public int getCount() {
        return modelList.size();
    }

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            v = inflater.inflate(R.layout.item_side_menu, null);

            holder.ivTab = v.findViewById(R.id.ivTab);
            holder.tvTab = v.findViewById(R.id.tvTab);
            holder.icon_menuscreen = v.findViewById(R.id.icon_menuscreen);

            holder.ll = v.findViewById(R.id.ll);
            // Tablets get 14sp labels. The size is set only when a row is inflated, and recycled
            // rows keep it.
            if (isTab) {
                holder.tvTab.setTextSize(14);
            }
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final MenuModel model = modelList.get(position);

        holder.ll.setVisibility(View.VISIBLE);

        // A null colour leaves the layout's default colour. A malformed one throws
        // IllegalArgumentException, which is logged, and the row keeps its current colour.
        if (textColor != null) {
            try {
                holder.tvTab.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // layoutType "1" means text only, and any other value shows the icon. layoutType must not
        // be null here.
        if (layoutType.equals("1")) {
            holder.ivTab.setVisibility(View.GONE);
        } else {
            holder.ivTab.setVisibility(View.VISIBLE);
        }
        if (layoutType.equals("1")) {
            holder.tvTab.setText(model.getLabel());
        } else {
            holder.tvTab.setText(model.getLabel());
            // Glide loads the icon asynchronously and replaces any request still pending on a
            // recycled icon view.
            Glide.with(activity).load(model.getTabUrl()).into(holder.ivTab);
        }

        return v;
    }

    private class ViewHolder {
        ImageView ivTab;
        ImageView icon_menuscreen;
        TextView tvTab;
        LinearLayout ll;
    }

}
