/*
 * Hosts the 用车大户检查 form: it sets the shared add-check layout with a back title, then puts a new
 * NewYcdhFragment into the fl_add_cj container.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.NewYcdhFragment;

/**
 * 新增抽检：用车大户检查
 */
public class AddYcdhcjActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_cj);
        backWithTitle("用车大户检查");
    }

    @Override
    public void initDataAfterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_cj, new NewYcdhFragment()).commit();
    }
}
