/*
 * Looks up the row's three views once, when the holder is created, and keeps them in
 * package-visible fields. An adapter in this package can then bind a recycled row without calling
 * findViewById again.
 */
package com.dordavex.johnschneider.newhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordavex.johnschneider.R;

/**
 * Holds the title, address and remove button of one saved address row.
 */
class AddressItemHolder extends RecyclerView.ViewHolder {
    TextView title, subTitle;
    ImageView remove_address;

    public AddressItemHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
        subTitle = (TextView) itemView.findViewById(R.id.subTitle);
        remove_address = (ImageView) itemView.findViewById(R.id.remove_address);
    }
}
