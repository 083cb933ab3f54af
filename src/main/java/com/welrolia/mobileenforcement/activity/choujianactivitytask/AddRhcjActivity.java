/*
 * Hosts the 入户抽查 form: it sets the shared add-check layout with a back title, then puts a new
 * NewRhFragment into the fl_add_cj container.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.NewRhFragment;

/**
 * 新增抽检：入户抽查
 */
public class AddRhcjActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_cj);
        backWithTitle("入户抽查");
    }

    @Override
    public void initDataAfterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_cj, new NewRhFragment()).commit();
    }
}
