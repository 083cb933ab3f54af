/*
 * Shows the fragment_jyz_cj_mbx layout and, in onCreate, reads the root URL string resource and
 * the stored login user name. After creation it looks up one text view and registers this fragment
 * for its clicks, and onClick passes every click on to the base class. Each instance builds its
 * own OkHttpClient with a 20-second connect timeout and 10-second read and write timeouts.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class JyzCjMbxFragment extends BaseFragment {
    private String url_app = "";
    private TextView tv_jyz_cj_mbx_jcbh;

    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)//设置超时时间
            .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时时间
            .build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to the base class before its onCreate runs, and the same order
        // is kept in the sibling fragments.
        setContentLayout(R.layout.fragment_jyz_cj_mbx);
        super.onCreate(savedInstanceState);
        url_app = getResources().getString(R.string.root_url_cs);
        String loginUserName = Preferences.getPreferences(mContext).getLoginUserName();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        super.onClick(view);
    }

    @Override
    protected void initViewAfterOnCreate() {

    }

    @Override
    protected void initDataAfterOnCreate() {
        tv_jyz_cj_mbx_jcbh = $(R.id.tv_jyz_cj_mbx_jcbh);

        registerOnClickListener(this,tv_jyz_cj_mbx_jcbh);
    }
}
