/*
 * Static screen for the terms of service and privacy agreement: it only sets its layout and a back
 * title, and loads no data.
 */
package com.welrolia.mobileenforcement.activity.usercenter;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseActivity;

/**
 * 服务条款和隐私协议
 */
public class NewYsxyActivity extends BaseActivity {

    @Override
    public void initViewAfterOnCreate() {
        setContentView(R.layout.activity_new_ysxy);
        backWithTitle("服务条款和隐私协议");
    }

    @Override
    public void initDataAfterOnCreate() {
    }
}
