/*
 * Hosts the 非道路机械检测 form: it sets the shared add-check layout with a back title, then puts a new
 * NewFdlFragment into the fl_add_cj container.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.NewFdlFragment;

/**
 * 新增抽检：非道路机械检测
 */
public class AddFdlcjActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_cj);
        backWithTitle("非道路机械检测");
    }

    @Override
    public void initDataAfterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_cj, new NewFdlFragment()).commit();
    }
}
