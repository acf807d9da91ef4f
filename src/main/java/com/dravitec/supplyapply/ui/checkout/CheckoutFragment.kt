/*
 * Hosts the checkout steps as pages in a ViewPager linked to a TabLayout. The shipping-required
 * flag from preferences picks three or four steps and must be read before the pager is built.
 * Selecting a tab moves the pager, tints its icon and writes the step title into the view model.
 * The observed title is then passed to the host activity's toolbar. The pager reference sits in
 * the companion so SlideTAB can move it later.
 */
package com.dravitec.supplyapply.ui.checkout

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

class CheckoutFragment : Fragment() {
    /**
     * Created in onCreateView; its text drives the toolbar title.
     */
    private lateinit var homeViewModel: CheckOutViewModel
    /**
     * When true there are four steps, with a shipping step; otherwise there are three. It is
     * re-read from preferences on each onCreateView.
     */
    private var shippingRequired: Boolean = false

    companion object {
        /**
         * Shared by every instance and null until onCreateView sets it; both the tab listener and
         * SlideTAB dereference it with !!.
         */
        var checkout_pager: ViewPager? = null


        fun newInstance(): CheckoutFragment {
            return CheckoutFragment()
        }
    }

    /**
     * Icons are in step order: address, shipping, payment, summary. Without shipping, the icon at
     * index 1 is skipped.
     */
    private val tabIcons = intArrayOf(
            R.drawable.ic_locationsp,
            R.drawable.ic_delivery,
            R.drawable.ic_payment_method,
            R.drawable.ic_chekout_summary
    )

    /**
     * The manager must be non-null or !! throws. With this behavior only the current page is
     * resumed, and the others stay at most started.
     */
    class ViewPagerStore(manager: FragmentManager?) : FragmentStatePagerAdapter(manager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        // Returns the instance added at this index, so page order is the order of the addFrag
        // calls.
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /*Fragment Name add with setup*/
        fun addFrag(fragment: Fragment, title: String) {
            // Both lists grow together, so the same index refers to the same page in each.
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        // A null title leaves the tabs that setupWithViewPager creates without text, so they show
        // only the icons set afterwards.
        override fun getPageTitle(position: Int): CharSequence? {
            return null // no title
        }


    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        var root
                = inflater.inflate(R.layout.checkout_fragment, container, false)
        // The ViewModel is scoped to this fragment. The host activity must implement
        // ToolbarTitleListener or the cast in the observer throws.
        homeViewModel =
                ViewModelProvider(this).get(CheckOutViewModel::class.java)

        /*Set Dynamic Title of Toolbar*/
        homeViewModel.text.observe(viewLifecycleOwner, Observer {
            (activity as ToolbarTitleListener).updateTitle(it)
        })

        // This must come before setupViewPager, which chooses the page set from it.
        shippingRequired = SupplyApplyPref.GETSHIPPINGREQUIRED()
        Log.e("shipping","shippingvalue :-  "+shippingRequired)


        //get the ViewPager and setting it's adapter
        checkout_pager = root.findViewById<ViewPager>(R.id.homepager)

        // Any failure while building the pager or the tabs is only printed, for example a null tab
        // from getTabAt; the view is still returned.
        try {
            setupViewPager(checkout_pager!!)

            //get the tablayoutand setting it with the ViewPager
            val tabLayout: TabLayout = root.findViewById(R.id.tabs_todays) as TabLayout
            // This rebuilds the tabs from the adapter's page count, so icons can only be set after
            // it.
            tabLayout.setupWithViewPager(checkout_pager!!)


            // With shipping there are four tabs and each takes its own icon. Without it there are
            // three: tab 1 takes the payment icon and tab 2 the summary icon.
            if(shippingRequired)
            {
                //set Icon on the 0, 1,2 3 Tab

                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(0)!!.setIcon(tabIcons[0])
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(1)!!.setIcon(tabIcons[1])
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(2)!!.setIcon(tabIcons[2])
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(3)!!.setIcon(tabIcons[3])
            }else{
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(0)!!.setIcon(tabIcons[0])
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(1)!!.setIcon(tabIcons[2])
                root.findViewById<TabLayout>(R.id.tabs_todays).getTabAt(2)!!.setIcon(tabIcons[3])
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Registered after setup. The title chosen for each position follows the same page order
        // that setupViewPager used.
        root.findViewById<TabLayout>(R.id.tabs_todays).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

                var homepager = checkout_pager!!
                homepager.setCurrentItem(tab.position)
                // The colour is resolved from a theme attribute on each selection; context!!
                // throws if the fragment is detached.
                val color = ContextCompat.getColor(context!!, getAppColorRes(context!!, R.attr.colorPrimaryDarkAbhi))

                if (tab.icon != null) {
                    tab.icon!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                }

                // Example: without shipping, position 1 holds PaymentMethod, so the title becomes
                // pay_method; with shipping, position 1 is ship_method.
                if(!shippingRequired)
                {

                    when (tab.position) {
                        0 -> homeViewModel._text.setValue(getString(R.string.delivery_add))
                        1 -> homeViewModel._text.setValue(getString(R.string.pay_method))
                        2 -> homeViewModel._text.setValue(getString(R.string.order_summary))
                    }
                }else{
                    when (tab.position) {
                        0 -> homeViewModel._text.setValue(getString(R.string.delivery_add))
                        1 -> homeViewModel._text.setValue(getString(R.string.ship_method))
                        2 -> homeViewModel._text.setValue(getString(R.string.pay_method))
                        3 -> homeViewModel._text.setValue(getString(R.string.order_summary))
                    }
                }
            }

            // Clearing the filter leaves only the selected tab tinted.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.icon != null) {
                    tab.icon!!.clearColorFilter()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        return root

    }

    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = ViewPagerStore(childFragmentManager)

        //Fragment first add here
        if(!shippingRequired)
        {
            adapter.addFrag(DeliveryMethod(), getString(R.string.delivery_add))
            adapter.addFrag(PaymentMethod(), getString(R.string.pay_method))
            adapter.addFrag(OrderSummary(), getString(R.string.order_summary))

        }else{
            adapter.addFrag(DeliveryMethod(), getString(R.string.delivery_add))
            adapter.addFrag(ShippingMethod(), getString(R.string.ship_method))
            adapter.addFrag(PaymentMethod(), getString(R.string.pay_method))
            adapter.addFrag(OrderSummary(), getString(R.string.order_summary))
        }



        viewPager.adapter = adapter
        // ViewPager raises any value below 1 to 1, so neighbouring pages are still kept.
        viewPager.offscreenPageLimit = 0
    }

    /**
     * Shows a toast, then animates the shared pager to the given position. It throws if no view
     * has set checkout_pager yet. Positions follow the page order from setupViewPager.
     */
    fun SlideTAB(position: Int) {
        RootUtil.getInstance().ABHIToast("slide tab call")
        checkout_pager!!.setCurrentItem(position, true)
    }
}
