/*
 * Shows Note rows in a RecyclerView as cards with a title, the description followed by the
 * formatted creation date, and a background colour chosen by isStatus. Binding reads the shared
 * notes list through getItem, and addTasks replaces that list, dispatching only the rows DiffUtil
 * finds changed.
 */
package com.dravitec.supplyapply.fcm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.dravitec.supplyapply.ApplicationContext
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.room.AppUtils
import com.dravitec.supplyapply.room.Note
import com.dravitec.supplyapply.room.NoteDiffUtil

class NotificationAdaptor(private var notes: MutableList<Note>?) :
    RecyclerView.Adapter<NotificationAdaptor.NotifyHolder>() {
    inner class NotifyHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title)
        val desc: TextView = itemView.findViewById(R.id.item_desc)
        val mcardview: MaterialCardView = itemView.findViewById(R.id.notify_cardview)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotifyHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.notify_item, parent, false)
        return NotifyHolder(view)
    }

    override fun onBindViewHolder(holder: NotifyHolder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
       // Example: a description "Order shipped" becomes "Order shipped on " followed by whatever
       // AppUtils returns for createdAt.
       holder.desc.text = item.description+" on "+AppUtils.getFormattedDateString(item.createdAt)
       if(item.isStatus) holder.mcardview.setCardBackgroundColor(ContextCompat.getColor(ApplicationContext.get(), R.color.colorcardbackgroundsp))
       else holder.mcardview.setCardBackgroundColor(ContextCompat.getColor(ApplicationContext.get(), R.color.colorAccentspSecondry))

    }

    override fun getItemCount(): Int {
        // A null list reports zero rows, so RecyclerView never calls getItem while notes is null.
        return if (notes == null) 0 else notes!!.size
    }

    fun getItem(position: Int): Note {
        return notes!![position]
    }


    fun addTasks(newNotes: MutableList<Note>?) {
        // The diff is computed synchronously here, before the old list is cleared, so it compares
        // the old contents with the new ones.
        val result = DiffUtil.calculateDiff(NoteDiffUtil(notes, newNotes))
        notes!!.clear()
        notes = newNotes
        // Dispatching after the swap keeps getItemCount in step with the row events RecyclerView
        // receives.
        result.dispatchUpdatesTo(this@NotificationAdaptor)
    }

}
