/*
 * Shows one of four task pages (pre-alarm, spot check, map, blacklist) in a single container, with
 * a four-item bar for switching between them. The page to open first comes from the data extra of
 * the launching intent; after that, taps on the bar items switch pages and set the title. Each
 * page fragment is created and added under its tag the first time it is needed. Switching hides
 * every existing page and shows the chosen one in one transaction, so hidden pages keep their
 * state. setCheck keeps the bar in step by greying all items and highlighting the chosen index.
 */
package com.welrolia.mobileenforcement.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.fragment.BaiduMapFragment;
import com.welrolia.mobileenforcement.fragment.BlacklistFragment;
import com.welrolia.mobileenforcement.fragment.ChoujianFragment;
import com.welrolia.mobileenforcement.fragment.YubaojingFragment;

public class HostYjListActivity extends BaseActivity {

    private LinearLayout re_check_item01, re_check_item02, re_check_item03, re_check_item04;
    private ImageView img_item01;
    private ImageView img_item02;
    private ImageView img_item03;
    private ImageView img_item04;
    private TextView tv_ybj;
    private TextView tv_cj;
    private TextView tv_dt;
    private TextView tv_hmd;
    private TextView[] tvs;
    private ImageView[] mViews;
    private String renwu;

    private YubaojingFragment ybjFgt;
    private ChoujianFragment cjFgt;
    private BaiduMapFragment dtFgt;
    private BlacklistFragment hmdFgt;

    FragmentManager fragmentManager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it exists while the base class's onCreate
        // runs.
        setContentView(R.layout.activity_host_yj_list);
        super.onCreate(savedInstanceState);
        setStatusBar();
        fragmentManager = getSupportFragmentManager();
        // After a recreate the fragment manager has restored the added tabs; take them back.
        ybjFgt = (YubaojingFragment) fragmentManager.findFragmentByTag("ybj");
        cjFgt = (ChoujianFragment) fragmentManager.findFragmentByTag("cj");
        dtFgt = (BaiduMapFragment) fragmentManager.findFragmentByTag("dt");
        hmdFgt = (BlacklistFragment) fragmentManager.findFragmentByTag("hmd");

        intent = getIntent();
        renwu = intent.getStringExtra("data");
        // The literal comes first, so a missing extra (null) matches no branch; then no page is
        // shown and no title is set. Every branch ends in setCheck, which reads tvs and mViews, so
        // the view lookups must already have run by this point.
        if ("预报警任务".equals(renwu)) {
            backWithTitle(renwu);
            frag01();
        } else if ("抽检任务".equals(renwu)) {
            backWithTitle(renwu);
            frag02();
        } else if ("地图".equals(renwu)) {
            backWithTitle(renwu);
            frag03();
        } else if ("黑名单".equals(renwu)) {
            backWithTitle(renwu);
            frag04();
        }
    }

    @Override
    public void initViewAfterOnCreate() {
        re_check_item01 = $(R.id.re_check_item01);
        re_check_item02 = $(R.id.re_check_item02);
        re_check_item03 = $(R.id.re_check_item03);
        re_check_item04 = $(R.id.re_check_item04);
        img_item01 = $(R.id.img_item01);
        img_item02 = $(R.id.img_item02);
        img_item03 = $(R.id.img_item03);
        img_item04 = $(R.id.img_item04);
        tv_ybj = $(R.id.tv_ybj);
        tv_cj = $(R.id.tv_cj);
        tv_dt = $(R.id.tv_dt);
        tv_hmd = $(R.id.tv_hmd);

        // Both arrays are ordered to match the page indices 0 to 3 that frag01 to frag04 pass to
        // setCheck.
        tvs = new TextView[]{tv_ybj, tv_cj, tv_dt, tv_hmd};
        mViews = new ImageView[]{img_item01, img_item02, img_item03, img_item04};
        registerOnClickListener(this, re_check_item01, re_check_item02, re_check_item03, re_check_item04);

    }

    @Override
    public void initDataAfterOnCreate() {


    }

    @Override
    public void onClick(View v) {
        // Each bar item sets the same title the intent extra would and opens the same page. For
        // example, re_check_item02 gives 抽检任务 and page 1.
        switch (v.getId()) {
            case R.id.re_check_item01:
                backWithTitle("预报警任务");
                frag01();
                break;
            case R.id.re_check_item02:
                backWithTitle("抽检任务");
                frag02();
                break;
            case R.id.re_check_item03:
                backWithTitle("地图");
                frag03();
                break;
            case R.id.re_check_item04:
                backWithTitle("黑名单");
                frag04();
                break;
            default:
        }
        super.onClick(v);
    }

    private void frag01() {
        // A new transaction is begun for each switch, stored in the shared field, and committed
        // before the method returns.
        transaction = fragmentManager.beginTransaction();
        // The add happens once per page. Later calls reuse ybjFgt, whether it was created here or
        // restored by tag in onCreate.
        if (ybjFgt == null) {
            ybjFgt = new YubaojingFragment();
            transaction.add(R.id.fragment_show_rw_host, ybjFgt, "ybj");
        }
        // hideFragments also hides the page about to be shown, but show is queued after hide in
        // the same transaction, so that page ends up visible. For example, switching from page 2
        // to 0 hides dt and ybj, then shows ybj.
        hideFragments(transaction);
        transaction.show(ybjFgt).commit();
        setCheck(0);
    }

    private void frag02() {
        transaction = fragmentManager.beginTransaction();
        if (cjFgt == null) {
            cjFgt = new ChoujianFragment();
            transaction.add(R.id.fragment_show_rw_host, cjFgt, "cj");
        }
        hideFragments(transaction);
        transaction.show(cjFgt).commit();
        setCheck(1);
    }

    private void frag03() {
        transaction = fragmentManager.beginTransaction();
        if (dtFgt == null) {
            dtFgt = new BaiduMapFragment();
            transaction.add(R.id.fragment_show_rw_host, dtFgt, "dt");
        }
        hideFragments(transaction);
        transaction.show(dtFgt).commit();
        setCheck(2);
    }

    private void frag04() {
        transaction = fragmentManager.beginTransaction();
        if (hmdFgt == null) {
            hmdFgt = new BlacklistFragment();
            transaction.add(R.id.fragment_show_rw_host, hmdFgt, "hmd");
        }
        hideFragments(transaction);
        transaction.show(hmdFgt).commit();
        setCheck(3);
    }

    /**
     * The null checks skip pages that were never created, so only pages already in the manager are
     * hidden.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (ybjFgt != null) {
            transaction.hide(ybjFgt);
        }
        if (cjFgt != null) {
            transaction.hide(cjFgt);
        }
        if (dtFgt != null) {
            transaction.hide(dtFgt);
        }
        if (hmdFgt != null) {
            transaction.hide(hmdFgt);
        }
    }

    /**
     * Resets all four items to grey #666666 with their plain icons, then paints the chosen one
     * #3b9bff with its shaded icon. position must be 0 to 3 because tvs[position] indexes a
     * four-element array, and each caller here passes a value in that range.
     */
    private void setCheck(int position) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].setTextColor(Color.parseColor("#666666"));
            if (i == 0) {
                mViews[i].setImageResource(R.drawable.yujing);
            }
            if (i == 1) {
                mViews[i].setImageResource(R.drawable.choucharw);
            }

            if (i == 2) {
                mViews[i].setImageResource(R.drawable.ditu_tb);
            }

            if (i == 3) {
                mViews[i].setImageResource(R.drawable.black_user_list_gray);
            }
        }
        tvs[position].setTextColor(Color.parseColor("#3b9bff"));
        if (position == 0) {
            mViews[position].setImageResource(R.drawable.yujing_shade);
        }

        if (position == 1) {
            mViews[position].setImageResource(R.drawable.choucharw_shade);
        }

        if (position == 2) {
            mViews[position].setImageResource(R.drawable.ditu_tb_shade);
        }

        if (position == 3) {
            mViews[position].setImageResource(R.drawable.black_user_list_shade);
        }
    }

    /**
     * On 5.0 and later the layout is drawn under the status bar, whose colour is theme_color or
     * transparent per useThemestatusBarColorr. On 4.4 up to 5.0 the translucent-status flag is
     * OR-ed into the window attributes. Below 4.4 only a toast appears.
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
