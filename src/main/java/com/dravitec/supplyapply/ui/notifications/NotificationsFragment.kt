/*
 * Displays the notes kept by NoteRepository as a list with pull-to-refresh. onCreateView builds
 * the view and the screen's view model, then GetNotify observes the repository's getTasks
 * LiveData. Each delivery either fills the RecyclerView, creating the adapter on first use and
 * passing later lists to addTasks, or shows the empty-state text, and then stops the refresh
 * spinner. Taps go to onItemClick, which marks an unread note as read or deletes a read one, using
 * the repository instance that GetNotify stored.
 */
package com.dravitec.supplyapply.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.fcm.NotificationAdaptor
import com.dravitec.supplyapply.room.AppUtils
import com.dravitec.supplyapply.room.Note
import com.dravitec.supplyapply.room.NoteRepository
import com.dravitec.supplyapply.stuff.RecyclerItemClickListener
import com.dravitec.supplyapply.stuff.RootUtil

class NotificationsFragment : Fragment(),
    RecyclerItemClickListener.OnRecyclerViewItemClickListener {

    /**
     * Supplies the empty-state message; GetNotify writes into it and the observer set up in
     * onCreateView shows it.
     */
    private lateinit var notificationsViewModel: NotificationsViewModel
    /**
     * Created on the first non-empty list and reused afterwards; onItemClick reads rows from it.
     */
    var mNotificationAdaptor: NotificationAdaptor? = null
    var mNoteRepository: NoteRepository? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_notifications, container, false)
        val textView: TextView = root.findViewById(R.id.emptyview_notify)
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; textView is the
        // same emptyview_notify view that GetNotify shows or hides.
        notificationsViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        val notify: View = root

        // The spinner is shown from the start and turned off only in GetNotify's observer, once a
        // list arrives.
        notify.findViewById<SwipeRefreshLayout>(R.id.swifeRefresh_notify).isRefreshing = true
        notify.findViewById<SwipeRefreshLayout>(R.id.swifeRefresh_notify).isEnabled = true
        notify.findViewById<SwipeRefreshLayout>(R.id.swifeRefresh_notify)
            .setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))

        notify.findViewById<RecyclerView>(R.id.recyclerview_notify).addOnItemTouchListener(
            RecyclerItemClickListener(context, this)
        )

        // If the host activity is not a DynamicToolbar, the cast throws after GetNotify has
        // already run, and the catch below ignores it.
        try {
            GetNotify(root)
            (activity as DynamicToolbar?)!!.updateStatusBarColor("", true)
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
        notify.findViewById<SwipeRefreshLayout>(R.id.swifeRefresh_notify)
            .setOnRefreshListener(OnRefreshListener {
                try {
                    // Each pull re-runs GetNotify, which builds a new NoteRepository and attaches
                    // another observer to its getTasks LiveData.
                    GetNotify(root)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })
        return root
    }

    private fun GetNotify(notify: View) {
        // Kept in a field because onItemClick uses the same repository for updates and deletes.
        mNoteRepository = NoteRepository(requireContext())
        mNoteRepository!!.getTasks().observe(viewLifecycleOwner,
            object : Observer<List<Note?>> {
                override fun onChanged(notes: List<Note?>) {
                    // A non-empty list hides the empty-state text and calls deleteOlder before the
                    // rows are shown.
                    if (notes.isNotEmpty()) {
                        mNoteRepository!!.deleteOlder()
                        notify.findViewById<AppCompatTextView>(R.id.emptyview_notify)
                            .setVisibility(View.GONE)
                        // The RecyclerView is configured only once; for example, a second delivery
                        // of 3 notes skips this setup and goes straight to addTasks.
                        if (mNotificationAdaptor == null) {
                            notify.findViewById<RecyclerView>(R.id.recyclerview_notify).setLayoutManager(
                                LinearLayoutManager(
                                    notify.findViewById<RecyclerView>(R.id.recyclerview_notify)
                                        .getContext(),
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            )
                            notify.findViewById<RecyclerView>(R.id.recyclerview_notify).setItemAnimator(
                                DefaultItemAnimator()
                            )
                            notify.findViewById<RecyclerView>(R.id.recyclerview_notify)
                                .setHasFixedSize(true)

                            // filterNotNull drops null entries, so a list of [a, null, b] reaches
                            // the adapter as [a, b].
                            mNotificationAdaptor = NotificationAdaptor(notes.filterNotNull().toMutableList())
                            notify.findViewById<RecyclerView>(R.id.recyclerview_notify)
                                .setAdapter(mNotificationAdaptor)

                        } else {
                            mNotificationAdaptor!!.addTasks(notes.filterNotNull().toMutableList())
                        }

                    } else {
                        notify.findViewById<AppCompatTextView>(R.id.emptyview_notify)
                            .setVisibility(View.VISIBLE)
                        // Writing _text triggers the observer from onCreateView, which puts this
                        // message on the now visible empty view.
                        notificationsViewModel._text.setValue("Waiting for Notification...\uD83D\uDE13")


                    }
                    // Runs in both branches, ending the spinner started in onCreateView or by a
                    // pull.
                    notify.findViewById<SwipeRefreshLayout>(R.id.swifeRefresh_notify)
                        .setRefreshing(false)
                }
            })
    }

    /**
     * Each tap acts in one of two ways: on an unread note it marks the note read and stamps the
     * modified time; on an already read note it deletes the note.
     */
    override fun onItemClick(parentView: View?, childView: View?, position: Int) {
        val data = mNotificationAdaptor!!.getItem(position)
        if (!data.isStatus) {
            // Title, description and creation time are written back unchanged; only the status and
            // the modified time change before updateTask saves the note.
            data.setTitle(data.getTitle())
            data.setDescription(data.getDescription())
            data.setStatus(true)
            data.setCreatedAt(data.getCreatedAt())
            data.setModifiedAt(AppUtils.getCurrentDateTime())
            mNoteRepository!!.updateTask(data)
            RootUtil.getInstance().ABHIToast(data.getTitle() + " updated read status successfully")
        } else {
            RootUtil.getInstance().ABHIToast(data.getTitle() + " deleted successfully")
            mNoteRepository!!.deleteTask(data)
            mNotificationAdaptor!!.notifyDataSetChanged()
        }
    }

}
