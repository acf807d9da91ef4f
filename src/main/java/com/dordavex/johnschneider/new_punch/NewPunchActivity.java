/*
 * Hosts three fragments in a ViewPager and mirrors them in action-bar tabs. Picking a tab moves
 * the pager, and swiping the pager selects the matching tab. punchDetailModel is a static field
 * the fragments share. Activity results and permission answers that reach this activity are passed
 * on to every attached fragment.
 */
package com.dordavex.johnschneider.new_punch;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dordavex.johnschneider.R;
import com.dordavex.johnschneider.model.PunchDetailModel;

/**
 * Punch card (extra "Id" = card id) in three swipeable tabs: Promotion, Rewards and Information.
 * The punch detail the Promotion tab loads is kept in punchDetailModel for the other tabs.
 */
public class NewPunchActivity extends FragmentActivity implements ActionBar.TabListener {

    public static PunchDetailModel punchDetailModel;

    private static final String[] TITLES = {"Promotion", "Rewards", "Information"};

    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_punch);
        // A static field outlives the activity, so the previous card's detail is cleared here
        // before any tab can read it.
        punchDetailModel = null;

        pager = (ViewPager) findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed;
        // neighbouring pages may be created but stay at STARTED.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Positions follow the order of TITLES: 0 is Promotion, 1 is Rewards, and any
                // other position is Information.
                if (position == 0) {
                    return new Promotion();
                } else if (position == 1) {
                    return new Rewards();
                }
                return new Information();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }
        });

        // Without a platform action bar, no tabs or page listener are set up, and only swiping
        // changes pages.
        final ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            for (String title : TITLES) {
                actionBar.addTab(actionBar.newTab().setText(title).setTabListener(this));
            }
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Selecting the tab calls onTabSelected, which sets the pager to the page it
                    // already shows, so the two-way sync does not loop.
                    actionBar.setSelectedNavigationItem(position);
                }
            });
        }
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the activity instead of navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The QR scan and the camera permission are asked for by the activity: pass the results on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getFragments lists only fragments that are currently added, so pages the pager has not
        // created yet receive nothing.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
