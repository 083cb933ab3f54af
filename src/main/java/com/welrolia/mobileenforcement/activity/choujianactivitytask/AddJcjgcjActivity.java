/*
 * Hosts the 检测机构检查 form: it sets the shared add-check layout with a back title, then puts a new
 * NewJcjgFragment into the fl_add_cj container.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.NewJcjgFragment;

/**
 * 新增抽检：检测机构检查
 */
public class AddJcjgcjActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_cj);
        backWithTitle("检测机构检查");
    }

    @Override
    public void initDataAfterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_cj, new NewJcjgFragment()).commit();
    }
}
