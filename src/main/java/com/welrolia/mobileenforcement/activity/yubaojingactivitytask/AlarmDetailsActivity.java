/*
 * Lists alarm details in a vertical RecyclerView and opens PetrolStationActivity when a row is
 * tapped. The list view is looked up in initViewAfterOnCreate and filled in initDataAfterOnCreate,
 * which needs mAlarmDetailsList already set. The rows are ten fixed strings built locally, not
 * fetched.
 */
package com.welrolia.mobileenforcement.activity.yubaojingactivitytask;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.adapter.AlarmDetailsAdapter;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预报警详情列表，点击条目进入加油站详情
 */
public class AlarmDetailsActivity extends BaseActivity {

    private RecyclerView mAlarmDetailsList;
    private AlarmDetailsAdapter mAlarmDetailsAdapter;
    private List<String> mList;

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_alarm_details);
        backWithTitle("预报警任务");
        mAlarmDetailsList = $(R.id.alarm_details_list);
    }

    @Override
    public void initDataAfterOnCreate() {
        // A RecyclerView without a layout manager lays out no rows, so this must be set for the
        // list to show.
        mAlarmDetailsList.setLayoutManager(new LinearLayoutManager(mContext));
        mList = getList();
        mAlarmDetailsAdapter = new AlarmDetailsAdapter(this, mList);
        mAlarmDetailsList.setAdapter(mAlarmDetailsAdapter);
        // The adapter reports no position, so every row opens the same screen.
        mAlarmDetailsAdapter.setOnItemClickListener(new AlarmDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                Intent in = new Intent(mContext, PetrolStationActivity.class);
                AnimUtils.toLeftAnim(mContext, in);
            }
        });
    }

    /**
     * Ten rows with the text "0" to "9", as in the 预警报 list.
     */
    private List<String> getList() {
        ArrayList<String> alist = new ArrayList<>();
        // i + "" turns each index into its decimal text; for example, i = 3 adds "3".
        for (int i = 0; i < 10; i++) {
            alist.add(i + "");
        }
        return alist;
    }
}
