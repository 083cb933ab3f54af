/*
 * Hosts the 路检路查 form: it sets the shared add-check layout with a back title, then puts a new
 * NewLjFragment into the fl_add_cj container.
 */
package com.welrolia.mobileenforcement.activity.choujianactivitytask;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;
import com.welrolia.mobileenforcement.choujiantask.NewLjFragment;

/**
 * 新增抽检：路检路查
 */
public class AddLjcjActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_add_cj);
        backWithTitle("路检路查");
    }

    @Override
    public void initDataAfterOnCreate() {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_add_cj, new NewLjFragment()).commit();
    }
}
