/*
 * Entry screen for temporary tasks, with a single button that opens LsTransactDiateilyActivity
 * through AnimUtils.toLeftAnim. The layout is set before super.onCreate, and then the title and
 * status bar are styled. The button gets its navigation listener in initDataAfterOnCreate.
 */
package com.welrolia.mobileenforcement.activity.linshirenwuactivitytask;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.utils.AnimUtils;

public class TemporaryTaskActivity extends BaseActivity {

    private Button mTemporaryTaskButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_temporary_task);
        super.onCreate(savedInstanceState);
        backWithTitle("临时任务");
        setStatusBar();
    }

    @Override
    public void initViewAfterOnCreate() {
        mTemporaryTaskButton = $(R.id.temporary_task_button);
        registerOnClickListener(this,mTemporaryTaskButton);
    }

    @Override
    public void initDataAfterOnCreate() {
        // A View holds only one click listener, so this one replaces whatever was set on the
        // button earlier, including any listener from the registerOnClickListener call above.
        mTemporaryTaskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; LsTransactDiateilyActivity requests its entry with the
                // fixed id 4 on its own.
                Intent intent = new Intent(TemporaryTaskActivity.this,LsTransactDiateilyActivity.class);
                AnimUtils.toLeftAnim(TemporaryTaskActivity.this,intent);
            }
        });
    }

    private void setStatusBar() {
        // Same status bar styling as LsTransactDiateilyActivity: API 21+ draws behind a
        // theme-colored or transparent bar, API 19 and 20 use a translucent bar, and older
        // versions show a toast.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if(useThemestatusBarColorr){
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));
            }else{
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 19) {
                // 4.4-5.0：状态栏设置半透明
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                int flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flag;
            } else {
                Toast.makeText(TemporaryTaskActivity.this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&useStatusBarColor) {
                //设置状态栏黑色字体.
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }
}
