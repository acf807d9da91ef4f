/*
 * Shows a horizontal carousel of store categories under a header (name and image) that follows
 * whichever card was last tapped or first fully visible while scrolling, and opens the category
 * list for that category. After the view is created, the list loads from the view model's
 * getAllBlog LiveData 100 ms later, with a loading view replacing the content until the first
 * result arrives. setclickView is the only place the header state changes: it writes catid and
 * catname, which all three navigation paths (card tap, header text, header image) read into their
 * bundles.
 */
package com.dravitec.supplyapply.ui.store

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.StoreModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil

class HomeFragment : Fragment() {

    private lateinit var viewModel: HomeViewModel
    /**
     * Id and name of the category shown in the header; both stay null until setclickView first
     * runs, and are then passed as they are into every navigation bundle.
     */
    private var catid:String?= null
    private var catname:String?= null
    /**
     * Assigned in onViewCreated; setclickView and the LiveData observer read it, so neither may
     * run before that.
     */
    private lateinit var mAdapter: StoreAdaptor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        return root
    }

    override fun onViewCreated(
        home: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(home, savedInstanceState)
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once this view is destroyed, even if the
        // fragment itself lives on.
        viewModel.text.observe(viewLifecycleOwner, Observer {
            home.findViewById<TextView>(R.id.text_homemsg).text = it
        })

        //setup category recyclerview
        home.findViewById<RecyclerView>(R.id.categoryrecycler).apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
            itemAnimator =
                DefaultItemAnimator()
            // Tells RecyclerView that adapter changes never alter its own size, so updates skip a
            // layout pass of the parent.
            setHasFixedSize(true)
            mAdapter = StoreAdaptor()
            adapter = mAdapter
        }
        try {
            // Schedules the category load 100 ms after setup on the current (main) thread's looper
            // instead of running it inline.
            Handler().postDelayed({
                CatLiveDataCall(home)
            }, 100)
        }
        catch (e: Exception){
            e.printStackTrace()
        }

        // Card clicks are wired here through attach-state listeners rather than inside the
        // adapter.
        addOnItemClickListener(
            home.findViewById<RecyclerView>(R.id.categoryrecycler),
            object : StoreAdaptor.OnItemClickListener {
                override fun onItemClicked(position: Int, view: View) {
                    // Updates the header right away, then navigates 500 ms later, so the
                    // cross-fade of the new image can start before the screen changes. By then a
                    // second tap or back may have left this screen, and nothing is navigated.
                    setclickView(home,position)
                    Handler().postDelayed({
                        // catid and catname are read when this delayed block runs, so a scroll
                        // that calls setclickView during the 500 ms wait changes which category is
                        // opened.
                        val bundle = bundleOf("catid" to catid, "catname" to catname)
                        if (isAdded && findNavController().currentDestination?.id == R.id.nav_home)
                            findNavController().navigate(R.id.action_nav_home_to_nav_categorylist, bundle)
                    }, 500)



                }
        })
        // The header text and image navigate at once with whatever setclickView last stored;
        // before any card has been shown, both values are null.
        val summary: AppCompatTextView = home.findViewById<AppCompatTextView>(R.id.categorybrowse)
        summary.setOnClickListener {
            val bundle = bundleOf("catid" to catid, "catname" to catname)
            it.findNavController().navigate(R.id.action_nav_home_to_nav_categorylist, bundle)
        }
        val img: AppCompatImageView = home.findViewById<AppCompatImageView>(R.id.categoryimage)
        img.setOnClickListener {
            val bundle = bundleOf("catid" to catid, "catname" to catname)
            it.findNavController().navigate(R.id.action_nav_home_to_nav_categorylist, bundle)
        }
        home.findViewById<RecyclerView>(R.id.categoryrecycler).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Keeps the header in sync with scrolling by showing whichever card is fully
                // visible first. While no card is fully visible (an empty list, or mid-swipe)
                // findFirstCompletelyVisibleItemPosition returns -1 and the header stays.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as LinearLayoutManager?)?.apply {
                        val position = findFirstCompletelyVisibleItemPosition()
                        if (position != RecyclerView.NO_POSITION) setclickView(home, position)
                    }
                }
            })

        (activity as DynamicToolbar).updateStatusBarColor("", false)
        (activity as DynamicToolbar).hideBottomNavigationView(false)

        RootUtil.getInstance().hideKeyboard(home.findViewById<AppCompatTextView>(R.id.categoryname))
    }

    /**
     * Copies the item at position into the header and shared state; position must be a valid index
     * into mAdapter's current list. The scroll listener calls it on every onScrolled event while a
     * card is fully visible, so the same item can be applied many times in a row.
     */
    private fun setclickView(home: View, position:Int) {
        val item = mAdapter.getItem(position)
        val summary: TextView = home.findViewById<AppCompatTextView>(R.id.categoryname)
        summary.setText(item.name)
        catid = item.categoryId
        catname = item.name
        val img: ImageView = home.findViewById<AppCompatImageView>(R.id.categoryimage)
        // A failed load shows ic_sp_placeholder, and fitCenter scales the whole bitmap to fit
        // inside the view without cropping.
        GlideApp.with(requireContext())
            .asBitmap()
            .load(item.thumb)
            .error(R.drawable.ic_sp_placeholder)
            .transition(BitmapTransitionOptions.withCrossFade())
            .apply(RequestOptions.fitCenterTransform())
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(img)
        // Stores the card's background colour in the shared Config object, outside this fragment's
        // state.
        Config.mColorBar = item.backgroundColor
    }

    /**
     * Shows the loading state, then runs the observer on each emission, not just the first. A snap
     * helper aligning cards to the start edge is attached only when the list is non-empty, and the
     * loading state is cleared even for an empty list.
     */
    private fun CatLiveDataCall(view: View) {
        showProgress(view,true)
        viewModel.getAllBlog().observe(viewLifecycleOwner,
            Observer { blogInfoAdapters ->
                if (blogInfoAdapters.isNotEmpty()) {
                    val snapHelper: SnapHelper =
                        GravitySnapHelper(Gravity.START)
                    snapHelper.attachToRecyclerView(view.findViewById<RecyclerView>(R.id.categoryrecycler))
                }
                mAdapter.submitList(blogInfoAdapters as MutableList<StoreModel>)
                showProgress(view,false)
            }
        )
    }

    /**
     * Passes show to the activity's blockTouch, then swaps the content and the loading view. On
     * API 21 and up, visibility is set at once and alpha fades over config_shortAnimTime. For
     * example, show=true makes the container GONE and fades it to 0, while the loading view
     * becomes VISIBLE and fades to 1. Each onAnimationEnd sets the same visibility again. Below
     * API 21, only visibility is toggled.
     */
    private fun showProgress(view: View,show: Boolean) {
        (activity as DynamicToolbar).blockTouch(show)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
            view.findViewById<ConstraintLayout>(R.id.homecontainer).visibility =
                if (show) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.homecontainer).animate().setDuration(
                shortAnimTime.toLong()).alpha(
                    (if (show) 0 else 1).toFloat(),
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<ConstraintLayout>(R.id.homecontainer).visibility = if (show)
                            View.GONE else View.VISIBLE
                    }
                })
            view.findViewById<View>(R.id.homeloading).visibility =
                if (show) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.homeloading).animate().setDuration(
                    shortAnimTime.toLong()).alpha(
                        (if (show) 1 else 0).toFloat(),
                    ).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<View>(R.id.homeloading).visibility =
                                if (show) View.VISIBLE else View.GONE
                        }
                    })
        } else {
            view.findViewById<View>(R.id.homeloading).visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.homecontainer).visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }

    /**
     * Gives each child a click listener when it attaches and clears it on detach, so recycled
     * views carry no stale listener. The position reported is looked up from the child's view
     * holder at click time, not when the view was bound.
     */
    fun addOnItemClickListener(
        recyclerView: RecyclerView,
        onClickListener: StoreAdaptor.OnItemClickListener
    ) {
        recyclerView.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewDetachedFromWindow(view: View) {
                    view.setOnClickListener(null)
                }

                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener { v: View? ->
                        onClickListener.onItemClicked(
                            recyclerView.getChildViewHolder(
                                view
                            ).adapterPosition, view
                        )
                    }
                }
            })
    }

    companion object{
        /**
         * Returns a fragment with no arguments; all state comes from the view model and user
         * selection.
         */
        fun newInstance() = HomeFragment()

    }
}
