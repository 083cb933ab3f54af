/*
 * Hosts two statistics pages, a task-handling analysis and an enforcement-penalty analysis, as
 * tabs over a ViewPager with a month spinner above them. The chosen month is stored in Preferences
 * as a spinner index. Picking an item saves that index and asks both pages to refreshData, and
 * onResume puts the saved index back into the spinner. The two fragments are kept in fields so the
 * spinner listener can reach them. After a recreate those fields point at the pages the fragment
 * manager restored.
 */
package com.welrolia.mobileenforcement.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.fragment.ManageAnalyseFragment;
import com.welrolia.mobileenforcement.fragment.PunishAnalyseFragment;
import com.welrolia.mobileenforcement.utils.Preferences;
import com.welrolia.mobileenforcement.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HostTjfxActivity extends BaseActivity {

    private Spinner mTjfxMonthlySp;
    private TabLayout mTjfxTab;
    private ViewPager mTjfxVp;

    private List<String> titles;
    private List<Fragment> fragments;
    private ManageAnalyseFragment manageAnalyseFragment;
    private PunishAnalyseFragment punishAnalyseFragment;
    private String userToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists while the base class's onCreate
        // runs.
        setContentView(R.layout.activity_host_tjfx);
        super.onCreate(savedInstanceState);
        backWithTitle("统计分析");
        setStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored value is a position in the list from Utils.getMonthlyList, so it only stays
        // meaningful while that list keeps its order. mTjfxMonthlySp is used unchecked here, so
        // the view lookup must already have happened.
        int analyseTabMonthly = Preferences.getPreferences(mContext).getAnalyseTabMonthly();
        mTjfxMonthlySp.setSelection(analyseTabMonthly);
    }

    @Override
    public void initViewAfterOnCreate() {

        mTjfxMonthlySp=$(R.id.tjfx_monthly_list);
        mTjfxTab=$(R.id.tjfx_tab);
        mTjfxVp=$(R.id.tjfx_vp);
        titles = new ArrayList<>();
        titles.add("任务办理分析");
        titles.add("执法处罚分析");
        fragments = new ArrayList<>();
        // After a recreate the pager shows the pages the fragment manager restored (under the tags
        // FragmentPagerAdapter gives them), so the fields take those instead of new ones.
        Fragment restored0 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tjfx_vp + ":0");
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.tjfx_vp + ":1");
        // The casts assume tag position 0 holds a ManageAnalyseFragment and position 1 a
        // PunishAnalyseFragment, which matches the order the fragments list is filled in below.
        manageAnalyseFragment = restored0 != null ? (ManageAnalyseFragment) restored0 : new ManageAnalyseFragment();
        punishAnalyseFragment = restored1 != null ? (PunishAnalyseFragment) restored1 : new PunishAnalyseFragment();
        fragments.add(manageAnalyseFragment);
        fragments.add(punishAnalyseFragment);
        // A limit equal to the page count (2) keeps both pages attached while switching tabs, so
        // the refreshData calls from the spinner reach the page that is off screen as well.
        mTjfxVp.setOffscreenPageLimit(fragments.size());
        mTjfxVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // fragments and titles are each built with two entries in the same order. Position
                // 0 pairs 任务办理分析 with the manage page, and position 1 pairs 执法处罚分析 with the punish
                // page.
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

        // setupWithViewPager builds one tab per page from getPageTitle, so the tab labels come
        // from titles.
        mTjfxTab.setupWithViewPager(mTjfxVp);

    }

    @Override
    public void initDataAfterOnCreate() {
        // The spinner's positions follow the order of this list, and that position is what gets
        // saved to and restored from Preferences.
        List<String> list = Utils.getMonthlyList();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mTjfxMonthlySp.setAdapter(adapter);
        mTjfxMonthlySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Saving before refreshing means a later onResume selects this same month again.
                // Both pages refresh whether or not they are visible.
                Preferences.getPreferences(mContext).setAnalyseTabMonthly(position);
                manageAnalyseFragment.refreshData();
                punishAnalyseFragment.refreshData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * From 5.0 up, the layout extends under the status bar, coloured with theme_color or
     * transparent according to useThemestatusBarColorr. From 4.4 up to 5.0 the translucent-status
     * flag is OR-ed into the window attributes. Below 4.4 a toast is the only effect.
     */
    private void setStatusBar() {
        //5.0版本以上可以使用该功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
             /*
            设置状态栏颜色（5.0以上才可以直接设置状态栏颜色）：true则使用主题色，false则设置为透明
             */
            if (useThemestatusBarColorr) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }

            //安卓6.0以上改变状态栏字体颜色，目前只实现了白底黑字
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                if (useStatusBarColor)
                    //设置状态栏字体为黑色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


}
