/*
 * Shows the five fuel-station check forms as swipeable pages under a tab strip.
 * initViewAfterOnCreate builds the parallel title and fragment lists, puts a FragmentPagerAdapter
 * over them and links the TabLayout to the ViewPager. initDataAfterOnCreate then looks up the
 * "data" extra in the titles to choose the starting page, so it relies on the lists already
 * existing.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.JyzCjMbxFragment;
import com.welrolia.mobileenforcement.choujiantask.JyzCjQybFragment;
import com.welrolia.mobileenforcement.choujiantask.JyzCjYzbFragment;
import com.welrolia.mobileenforcement.choujiantask.NewJyzFragment;
import com.welrolia.mobileenforcement.choujiantask.NewJyzRcFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增抽检：加油站检查。The "data" extra names the tab shown first.
 */
public class AddJyzcjActivity extends BaseActivity {

    private TabLayout mAddJyzcjTab;
    private ViewPager mAddJyzcjVp;

    // titles and fragments are parallel lists: page i shows fragments[i] under titles[i].
    private List<String> titles;
    private List<Fragment> fragments;

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_jyzcj);
        backWithTitle("加油站检查");
        mAddJyzcjTab = $(R.id.add_jyzcj_tab);
        mAddJyzcjVp = $(R.id.add_jyzcj_vp);

        titles = new ArrayList<>();
        titles.add("日常检查");
        titles.add("加油站检查");
        titles.add("气液比");
        titles.add("密闭性");
        titles.add("液阻");
        fragments = new ArrayList<>();
        fragments.add(new NewJyzRcFragment());
        fragments.add(new NewJyzFragment());
        fragments.add(new JyzCjQybFragment());
        fragments.add(new JyzCjMbxFragment());
        fragments.add(new JyzCjYzbFragment());
        // A limit equal to the page count keeps every page within reach of any other, so pages
        // already created keep their views while the user switches tabs.
        mAddJyzcjVp.setOffscreenPageLimit(fragments.size());
        mAddJyzcjVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands back the same fragment instances each time instead of building new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // The tab labels come from getPageTitle, so the tabs follow the order of the titles list.
        mAddJyzcjTab.setupWithViewPager(mAddJyzcjVp);
    }

    @Override
    public void initDataAfterOnCreate() {
        // An unknown or missing title leaves the first tab selected.
        int index = titles.indexOf(intent.getStringExtra("data"));
        // For example, "气液比" gives index 2, so the third page opens first.
        if (index >= 0) {
            mAddJyzcjVp.setCurrentItem(index);
        }
    }
}
