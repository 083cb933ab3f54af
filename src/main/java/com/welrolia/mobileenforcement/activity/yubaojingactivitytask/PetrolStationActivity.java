/*
 * Shows the petrol station screen under a titled back bar, then sets up an immersive status bar
 * whose handling depends on the API level and on inherited flags. The two init hooks from the base
 * class are left empty, so this screen loads no data of its own.
 */
package com.welrolia.mobileenforcement.activity.yubaojingactivitytask;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;

public class PetrolStationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.petro_station);
        backWithTitle("预报警任务");
        setStatusBar();
    }
    @Override
    public void initViewAfterOnCreate() {

    }

    @Override
    public void initDataAfterOnCreate() {

    }

    //沉浸式状态栏
    private void setStatusBar() {
        // On API 21 and above the layout extends under the status bar, and the inherited flag
        // picks either the theme color or full transparency for the bar itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemestatusBarColorr) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.theme_color));//设置状态栏颜色
            } else {
                getWindow().setStatusBarColor(Color.TRANSPARENT);//设置透明
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
                // The OR keeps any flags already set on the window while adding translucency.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags;
            } else {
                Toast.makeText(this, "低于4.4的安卓版本不存在沉浸式状态栏", Toast.LENGTH_SHORT).show();
            }
            //设置状态栏上内容的样式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && useStatusBarColor) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
        }
    }
}
