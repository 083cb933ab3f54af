/*
 * Lists temporary-task alerts in a vertical RecyclerView fed by ten locally built strings, and
 * navigates from it. The title bar's right icon opens the task-details screen, and any row opens
 * the task screen; both go through AnimUtils.toLeftAnim. The RecyclerView is looked up in
 * initViewAfterOnCreate, and its layout manager, data and adapter are attached in
 * initDataAfterOnCreate.
 */
package com.welrolia.mobileenforcement.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.linshirenwuactivitytask.TemporaryTaskActivity;
import com.welrolia.mobileenforcement.activity.linshirenwuactivitytask.TemporaryTaskDateilsActivity;
import com.welrolia.mobileenforcement.adapter.LsItemAdapter;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.utils.AnimUtils;

import java.util.ArrayList;
import java.util.List;

public class HostLsListActivity extends BaseActivity {

    private RecyclerView mLsList;
    private LsItemAdapter mLsAdapter;
    private List<String> mDataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_host_ls_list);
        super.onCreate(savedInstanceState);
        setStatusBar();
        backWithTitle("临时任务");

    }

    @Override
    public void initViewAfterOnCreate() {
        // initDataAfterOnCreate reads mLsList without a check, so this lookup must have run before
        // it.
        mLsList = $(R.id.ls_list_item);
    }

    @Override
    public void initDataAfterOnCreate() {
        requestData();
        // getRightIV comes from the base class. This screen only gives it a click handler that
        // opens the details activity.
        getRightIV().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HostLsListActivity.this, TemporaryTaskDateilsActivity.class);
                AnimUtils.toLeftAnim(HostLsListActivity.this,intent);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);//创建一个线性布局管理器
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//把布局设置为垂直
        mLsList.setLayoutManager(linearLayoutManager);
        // The same list object goes into the field and into the adapter, so mDataList holds
        // exactly the rows that are shown.
        mDataList = getLsit();
        mLsAdapter = new LsItemAdapter(this,mDataList);
        mLsList.setAdapter(mLsAdapter);
        // The listener receives no position, so every row opens the same TemporaryTaskActivity
        // with an intent that carries no extras.
        mLsAdapter.setOnItemClickListener(new LsItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                Intent intent = new Intent(HostLsListActivity.this, TemporaryTaskActivity.class);
                AnimUtils.toLeftAnim(HostLsListActivity.this,intent);
            }
        });
    }

    private void requestData() {

    }

    /**
     * On 5.0 and later the layout is drawn under the status bar, which gets theme_color or a
     * transparent colour depending on useThemestatusBarColorr. On 4.4 up to 5.0 the
     * translucent-status flag is OR-ed into the window attributes. Below 4.4 the user only sees a
     * toast.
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

    /**
     * Builds ten labels numbered from zero: i = 0 gives 第0条警报 and i = 9 gives 第9条警报. Nothing is
     * read from outside, so each call returns a new list holding the same ten strings.
     */
    private List<String> getLsit(){
        List<String> list = new ArrayList<>();
        for (int i = 0;i < 10;i++){
            list.add("第"+i+"条警报");
        }
        return  list;
    }
}
