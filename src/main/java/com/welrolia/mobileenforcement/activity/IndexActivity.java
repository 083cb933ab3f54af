/*
 * Home screen whose nine text views act as entry tiles, each tap routing to another screen.
 * initViewAfterOnCreate sets the layout, looks up the tiles and sends their clicks to this
 * activity. onClick maps the tapped view's id to an Intent and starts it through
 * AnimUtils.toLeftAnim. Four tiles open the same list screen, HostYjListActivity, and differ only
 * in the "data" extra that hostYjList fills with the tile's title.
 */
package com.welrolia.mobileenforcement.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.users.UserSettingActivity;
import com.welrolia.mobileenforcement.utils.AnimUtils;
import com.welrolia.mobileenforcement.utils.MapLocationActivity;

/**
 * 主页：各功能入口
 */
public class IndexActivity extends BaseActivity {

    private TextView tv_index_ybj, tv_index_cj, tv_index_dt, tv_index_hmd, tv_index_lsrw,
            tv_index_tjfx, tv_index_bjdt, tv_index_wzxx, tv_index_sz;

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_index);
        tv_index_ybj = $(R.id.tv_index_ybj);
        tv_index_cj = $(R.id.tv_index_cj);
        tv_index_dt = $(R.id.tv_index_dt);
        tv_index_hmd = $(R.id.tv_index_hmd);
        tv_index_lsrw = $(R.id.tv_index_lsrw);
        tv_index_tjfx = $(R.id.tv_index_tjfx);
        tv_index_bjdt = $(R.id.tv_index_bjdt);
        tv_index_wzxx = $(R.id.tv_index_wzxx);
        tv_index_sz = $(R.id.tv_index_sz);
        // The activity itself is the listener, so every tile tap lands in onClick below.
        registerOnClickListener(this, tv_index_ybj, tv_index_cj, tv_index_dt, tv_index_hmd, tv_index_lsrw,
                tv_index_tjfx, tv_index_bjdt, tv_index_wzxx, tv_index_sz);
    }

    @Override
    public void initDataAfterOnCreate() {
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id the switch does not match, so such a click starts no screen.
        Intent in = null;
        switch (v.getId()) {
            case R.id.tv_index_ybj://预报警任务
                in = hostYjList("预报警任务");
                break;
            case R.id.tv_index_cj://抽检任务
                in = hostYjList("抽检任务");
                break;
            case R.id.tv_index_dt://地图
                in = hostYjList("地图");
                break;
            case R.id.tv_index_hmd://黑名单
                in = hostYjList("黑名单");
                break;
            case R.id.tv_index_lsrw://临时任务
                in = new Intent(mContext, HostLsListActivity.class);
                break;
            case R.id.tv_index_tjfx://统计分析
                in = new Intent(mContext, HostTjfxActivity.class);
                break;
            case R.id.tv_index_bjdt://报警地图
                in = new Intent(mContext, BaiduMapActivity.class);
                break;
            case R.id.tv_index_wzxx://位置信息
                in = new Intent(mContext, MapLocationActivity.class);
                break;
            case R.id.tv_index_sz://设置
                in = new Intent(mContext, UserSettingActivity.class);
                break;
            default:
                break;
        }
        // Only a matched tile produces an Intent, so the animated start runs once per recognised
        // tap.
        if (in != null) {
            AnimUtils.toLeftAnim(mContext, in);
        }
        super.onClick(v);
    }

    /**
     * Puts the tile's title under the "data" key, so one target screen serves four tiles; for
     * example, tv_index_cj sends "抽检任务".
     */
    private Intent hostYjList(String data) {
        Intent in = new Intent(mContext, HostYjListActivity.class);
        in.putExtra("data", data);
        return in;
    }
}
