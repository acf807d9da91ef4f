/*
 * Binds SettingModel rows into a RecyclerView list and turns a tap on a row into navigation. The
 * row's id string picks the destination action. Before navigating, ids 1 and 2 check the stored
 * user id and show the host's guest popup when nobody is signed in. The whole list is supplied
 * through submitList and then read by getItemCount and onBindViewHolder.
 */
package com.dravitec.supplyapply.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.SettingModel
import com.dravitec.supplyapply.stuff.SupplyApplyPref

class SettingAdapter : RecyclerView.Adapter<SettingAdapter.ViewHolder>() {
    companion object {
        /**
         * Bundle key under which each navigation passes the tapped row's id string.
         */
        const val USERNAME_KEY = "userName"
    }

    /**
     * Starts empty, so no rows show until submitList runs.
     */
    private var settinglist: List<SettingModel> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.setting_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = settinglist.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: SettingModel = settinglist[position]
        holder.item.findViewById<TextView>(R.id.setting_name_text).text = item.title.toString()
        holder.item.findViewById<ImageView>(R.id.user_avatar_image).setImageResource(item.placeholder)
        // The listener captures this row's item, so a recycled holder gets a fresh listener for
        // its new row on each bind.
        holder.item.setOnClickListener {
            // An id with no branch here, anything other than "1" to "6", makes the tap do nothing.
            when(item.id) {
                "1" -> {
                    // A null stored user id counts as a guest. The view's context must be the Home
                    // activity, or the cast throws.
                    if (SupplyApplyPref.GETUSERID() == null){
                        (it.context as Home).GuestPopUp()
                    }else{
                        // For id "1" the bundle holds "userName" → "1", so the id, not a name, is
                        // what gets sent.
                        val extras = bundleOf(USERNAME_KEY to item.id)
                        it.findNavController().navigate(R.id.action_nav_setting_to_nav_account, extras)
                    }
                }
                "2" -> {
                    if (SupplyApplyPref.GETUSERID() == null){
                        (it.context as Home).GuestPopUp()
                    }else{
                        val extras = bundleOf(USERNAME_KEY to item.id)
                        it.findNavController().navigate(R.id.action_nav_setting_to_nav_order, extras)
                    }
                }
                "3" -> {
                    val extras = bundleOf(USERNAME_KEY to item.id)
                    it.findNavController().navigate(R.id.action_nav_setting_to_nav_livechat, extras)
                }
                "4" -> {
                    val extras = bundleOf(USERNAME_KEY to item.id)
                    it.findNavController().navigate(R.id.action_nav_setting_to_nav_wishlist, extras)
                }
                "5" -> {
                    val extras = bundleOf(USERNAME_KEY to item.id)
                    it.findNavController().navigate(R.id.action_nav_setting_to_nav_about, extras)
                }
                "6" -> {
                    val extras = bundleOf(USERNAME_KEY to item.id)
                    it.findNavController().navigate(R.id.action_nav_setting_to_nav_faqs, extras)
                }
            }
        }
    }

    /**
     * Replaces the list reference without notifying the adapter, so it must run before the
     * RecyclerView first lays out, as it does in onCreateView.
     */
    fun submitList(blogList: List<SettingModel>) {
        this.settinglist = blogList
    }

    class ViewHolder(val item: View) : RecyclerView.ViewHolder(item)
}
