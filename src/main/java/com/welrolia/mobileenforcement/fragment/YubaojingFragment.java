/*
 * Shows a screen with a month spinner, an area spinner and a vertical list of rows, each of which
 * opens AlarmDetailsActivity. initViewAfterOnCreate binds the views, and initDataAfterOnCreate
 * then fills the list and both spinners, so the view step must run first or the list and spinner
 * fields would still be null. Each spinner writes its chosen position to Preferences, and onResume
 * reads those positions back, so the choices survive leaving and returning to the screen.
 */
package com.welrolia.mobileenforcement.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.yubaojingactivitytask.AlarmDetailsActivity;
import com.welrolia.mobileenforcement.adapter.YujingbaoAdapter;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.utils.AnimUtils;
import com.welrolia.mobileenforcement.utils.Preferences;
import com.welrolia.mobileenforcement.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预报警-预警报(fragment)
 */
public class YubaojingFragment extends BaseFragment {
    private Spinner mMouthlyList;
    private Spinner mDistrictList;
    private TextView mBacklogAmount;
    private RecyclerView mYuBaoJinList;
    private List<String> mItemList;
    private List<String> mDistrictItems;
    private List<String> mList;
    private YujingbaoAdapter mYuJingBaoAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_yubaojing);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With nothing stored yet, the month index defaults to the current zero-based Calendar
        // month, so in March the spinner opens on position 2.
        int yujingbaoTabMonthly = Preferences.getPreferences(mContext).getYujingbaoTabMonthly();
        // Restoring here pairs with the listeners below, which store every new selection, so the
        // spinner and the stored index stay in step.
        mMouthlyList.setSelection(yujingbaoTabMonthly);
        int yujingbaoTabArea = Preferences.getPreferences(mContext).getYujingbaoTabArea();
        mDistrictList.setSelection(yujingbaoTabArea);
    }

    @Override
    protected void initDataAfterOnCreate() {
        mItemList = Utils.getMonthlyList();
        mDistrictItems = Utils.getAreaList();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mYuBaoJinList.setLayoutManager(manager);
        // Rows come from getList, so the adapter always starts with ten entries.
        mList = getList();
        mYuJingBaoAdapter = new YujingbaoAdapter(getContext(), mList);
        mYuBaoJinList.setAdapter(mYuJingBaoAdapter);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // an enclosing scrolling view.
        mYuBaoJinList.setNestedScrollingEnabled(false);
        // The click callback carries no position, so every row opens the same details screen with
        // no extras in the intent.
        mYuJingBaoAdapter.setOnItemClickListener(new YujingbaoAdapter.OnItemClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(mContext, AlarmDetailsActivity.class);
                AnimUtils.toLeftAnim(mContext, intent);
            }
        });

        //月份选择器
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, mItemList);
        // The closed spinner uses simple_spinner_item, while the open dropdown uses this separate
        // row layout.
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mMouthlyList.setAdapter(adapter); //将适配器添加到下拉列表上
        mMouthlyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The raw position is stored, so it only makes sense against the same order of
                // entries from Utils.getMonthlyList.
                Preferences.getPreferences(mContext).setYujingbaoTabMonthly(position);
            }

            // Nothing is written when the selection clears, so the last stored month is kept.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //区域选择器
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(mContext,
                android.R.layout.simple_spinner_item, mDistrictItems);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mDistrictList.setAdapter(districtAdapter); //将适配器添加到下拉列表上
        mDistrictList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The area position is stored the same way and is read back by onResume on the
                // next visit.
                Preferences.getPreferences(mContext).setYujingbaoTabArea(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void initViewAfterOnCreate() {
        mBacklogAmount = $(R.id.yujing_backlog_amount);
        mYuBaoJinList = $(R.id.yubaojin_list);

        //月份选择器
        mMouthlyList = $(R.id.monthly_list);

        //区域选择器
        mDistrictList = $(R.id.district_list);
    }


    /**
     * Builds the strings "0" through "9", one per list row.
     */
    private List<String> getList() {
        ArrayList<String> alist = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            alist.add(i + "");
        }

        return alist;

    }

}
