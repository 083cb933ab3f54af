/*
 * Collects one inspection form and posts it as JSON to the server. Lookups and defaults happen in
 * initDataAfterOnCreate: a yes/no pair of radio buttons for each item, the inspector name, and the
 * current time in both date fields. Each click then passes through onClick, which either updates
 * one of the int flags, opens the time picker, or starts commitYcdh. commitYcdh sends the flags
 * and texts through OkHttp on a background thread. The reply comes back to the Handler as a
 * message, and the Handler dismisses the progress dialog and reports the outcome.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NewYcdhFragment extends BaseFragment {

    /**
     * Base server address read from a string resource in onCreate; commitYcdh appends the endpoint
     * path to it, so it must be loaded before any submit.
     */
    private String url_app = "";
    /**
     * Login token from Preferences, sent twice in commitYcdh: once as the userToken body field and
     * once in the Bearer Authorization header.
     */
    private String userToken = "";
    /**
     * Logged-in user's name, loaded in onCreate and shown in tv_cj_ycdh_jcr, whose text is what
     * commitYcdh sends as jcr.
     */
    private String jcrName = "";

    /**
     * Twenty-one answer flags, one per radio group. Each starts at 1 to match the _01 buttons that
     * initDataAfterOnCreate checks. onClick sets a flag to 1 for its _01 button and 0 for its _02
     * button. commitYcdh sends these fields as they stand and never reads the RadioGroups, so a
     * button whose click bypasses onClick leaves its flag unchanged.
     */
    int sfjltz=1,sfjlrcjc=1,sfjlzyc=1,sfjlzyckh=1,sfandzmj=1,sfsygw=1,wqwrsfzc=1,obdsflw=1,nssfdb=1,sfysjlw=1,qdsxtsfqx=1,sxtsfqfg=1,yjsxtsfqx=1,sfkpm=1,sfwxjc=1,sfcqpfdx=1,basfxf=1,sfjzfdlydjx=1,wqsfdb=1,pfjdsfdb=1,sfycma=1;

    /**
     * Log tag used when the server reply is written to the debug log.
     */
    private static final String TAG1 = "NewYcdhFragment";
    private Spinner sp_cj_ycdh_qymc;
    /**
     * Declared alongside the company-name spinner; the submitted company name comes from
     * et_cj_ycdh_qymc instead.
     */
    private String sp_qymc;
    private Button bt_ycdh_save;
    /**
     * Twenty-one groups, each holding an _01/_02 pair so that only one answer per item can be
     * checked.
     */
    private RadioGroup rg_ycdh_sf_jlclsy,rg_ycdh_sf_jlrcjc,rg_ycdh_sf_jlzyclhzdw,rg_ycdh_sf_jlzycltgdw,rg_ycdh_sf_azdzmj,rg_ycdh_sf_syg5yx,rg_ycdh_sf_wqwrkz,rg_ycdh_sf_obdlw,rg_ycdh_sf_nsjc
            ,rg_ycdh_sf_mjsbsjlw,rg_ycdh_sf_qdsxj,rg_ycdh_sf_sxjqfg,rg_ycdh_sf_yjcpz,rg_ycdh_sf_kpmtb
            ,rg_ycdh_sf_wxjc,rg_ycdh_sf_pfdx,rg_ycdh_sf_baxxsfxf,rg_ycdh_sf_jzghfdl,rg_ycdh_sf_wqpfdb
            ,rg_ycdh_sf_pfjdfhyq,rg_ycdh_sf_cma_jcbg;
    private RadioButton
            rb_ycdh_sf_jlclsy_01,rb_ycdh_sf_jlclsy_02,rb_ycdh_sf_jlrcjc_01,rb_ycdh_sf_jlrcjc_02,rb_ycdh_sf_jlzyclhzdw_01,rb_ycdh_sf_jlzyclhzdw_02,
            rb_ycdh_sf_jlzycltgdw_01,rb_ycdh_sf_jlzycltgdw_02,rb_ycdh_sf_azdzmj_01,rb_ycdh_sf_azdzmj_02,rb_ycdh_sf_syg5yx_01,rb_ycdh_sf_syg5yx_02,
            rb_ycdh_sf_wqwrkz_01,rb_ycdh_sf_wqwrkz_02,rb_ycdh_sf_obdlw_01,rb_ycdh_sf_obdlw_02,rb_ycdh_sf_nsjc_01,rb_ycdh_sf_nsjc_02,
            rb_ycdh_sf_mjsbsjlw_01,rb_ycdh_sf_mjsbsjlw_02,rb_ycdh_sf_qdsxj_01,rb_ycdh_sf_qdsxj_02,rb_ycdh_sf_sxjqfg_01,rb_ycdh_sf_sxjqfg_02,
            rb_ycdh_sf_yjcpz_01,rb_ycdh_sf_yjcpz_02,rb_ycdh_sf_kpmtb_01,rb_ycdh_sf_kpmtb_02,rb_ycdh_sf_wxjc_01,rb_ycdh_sf_wxjc_02,rb_ycdh_sf_pfdx_01,rb_ycdh_sf_pfdx_02,
            rb_ycdh_sf_baxxsfxf_01,rb_ycdh_sf_baxxsfxf_02,rb_ycdh_sf_jzghfdl_01,rb_ycdh_sf_jzghfdl_02,rb_ycdh_sf_wqpfdb_01,rb_ycdh_sf_wqpfdb_02,
            rb_ycdh_sf_pfjdfhyq_01,rb_ycdh_sf_pfjdfhyq_02,rb_ycdh_sf_cma_jcbg_01,rb_ycdh_sf_cma_jcbg_02;
    /**
     * et_cj_ycdh_qymc holds the company name, the one field commitYcdh requires; et_cj_ycdh_clclqk
     * is sent as cfqk and may be empty.
     */
    private EditText et_cj_ycdh_clclqk,et_cj_ycdh_qymc;
    /**
     * The two date TextViews are edited only through the time picker in setTextData. Their
     * displayed text is sent as is.
     */
    private TextView tv_cj_ycdh_jcr,tv_cj_ycdh_zgsj,tv_cj_ycdh_jcrq;
    /**
     * Created anew on every submit that passes validation, and dismissed by the Handler once
     * either result message arrives.
     */
    private ProgressDialog pd;

    /**
     * message.what codes passed from the OkHttp callback to the Handler: SUCCESS carries the body
     * text in obj, and ERROR carries nothing.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR = 1002;

    //创建okhttp3客户端对象，设置超时时间
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)//设置连接超时时间
            .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
            .build();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout id is handed to the base class before super.onCreate runs; the view lookups
        // in initDataAfterOnCreate depend on that layout's ids.
        setContentLayout(R.layout.fragment_new_ycdh);
        super.onCreate(savedInstanceState);

        // These three reads fill fields that later steps use: jcrName is shown on screen, and
        // url_app and userToken go into each request.
        url_app = getResources().getString(R.string.root_url_cs);
        jcrName = Preferences.getPreferences(mContext).getLoginUserName();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
    }

    @Override
    protected void initDataAfterOnCreate() {

        // $ looks each view up by id in the fragment layout; every id used here must exist there,
        // or the later setChecked and setText calls have no view to act on.
        bt_ycdh_save = $(R.id.bt_ycdh_save);

        rg_ycdh_sf_jlclsy = $(R.id.rg_ycdh_sf_jlclsy);
        rg_ycdh_sf_jlrcjc = $(R.id.rg_ycdh_sf_jlrcjc);
        rg_ycdh_sf_jlzyclhzdw = $(R.id.rg_ycdh_sf_jlzyclhzdw);
        rg_ycdh_sf_jlzycltgdw = $(R.id.rg_ycdh_sf_jlzycltgdw);
        rg_ycdh_sf_azdzmj = $(R.id.rg_ycdh_sf_azdzmj);
        rg_ycdh_sf_syg5yx = $(R.id.rg_ycdh_sf_syg5yx);
        rg_ycdh_sf_wqwrkz = $(R.id.rg_ycdh_sf_wqwrkz);
        rg_ycdh_sf_obdlw = $(R.id.rg_ycdh_sf_obdlw);
        rg_ycdh_sf_nsjc = $(R.id.rg_ycdh_sf_nsjc);
        rg_ycdh_sf_mjsbsjlw = $(R.id.rg_ycdh_sf_mjsbsjlw);
        rg_ycdh_sf_qdsxj = $(R.id.rg_ycdh_sf_qdsxj);
        rg_ycdh_sf_sxjqfg = $(R.id.rg_ycdh_sf_sxjqfg);
        rg_ycdh_sf_yjcpz = $(R.id.rg_ycdh_sf_yjcpz);
        rg_ycdh_sf_kpmtb = $(R.id.rg_ycdh_sf_kpmtb);
        rg_ycdh_sf_wxjc = $(R.id.rg_ycdh_sf_wxjc);
        rg_ycdh_sf_pfdx = $(R.id.rg_ycdh_sf_pfdx);
        rg_ycdh_sf_baxxsfxf = $(R.id.rg_ycdh_sf_baxxsfxf);
        rg_ycdh_sf_jzghfdl = $(R.id.rg_ycdh_sf_jzghfdl);
        rg_ycdh_sf_wqpfdb = $(R.id.rg_ycdh_sf_wqpfdb);
        rg_ycdh_sf_pfjdfhyq = $(R.id.rg_ycdh_sf_pfjdfhyq);
        rg_ycdh_sf_cma_jcbg = $(R.id.rg_ycdh_sf_cma_jcbg);

        rb_ycdh_sf_jlclsy_01 = $(R.id.rb_ycdh_sf_jlclsy_01);
        // Each group's _01 button is checked at start so that the screen agrees with the initial
        // flag value of 1. If a default changes here, the matching field default on the flags line
        // must change as well.
        rb_ycdh_sf_jlclsy_01.setChecked(true);
        rb_ycdh_sf_jlclsy_02 = $(R.id.rb_ycdh_sf_jlclsy_02);
        rb_ycdh_sf_jlrcjc_01 = $(R.id.rb_ycdh_sf_jlrcjc_01);
        rb_ycdh_sf_jlrcjc_01.setChecked(true);

        rb_ycdh_sf_jlrcjc_02 = $(R.id.rb_ycdh_sf_jlrcjc_02);
        rb_ycdh_sf_jlzyclhzdw_01 = $(R.id.rb_ycdh_sf_jlzyclhzdw_01);
        rb_ycdh_sf_jlzyclhzdw_01.setChecked(true);

        rb_ycdh_sf_jlzyclhzdw_02 = $(R.id.rb_ycdh_sf_jlzyclhzdw_02);
        rb_ycdh_sf_jlzycltgdw_01 = $(R.id.rb_ycdh_sf_jlzycltgdw_01);
        rb_ycdh_sf_jlzycltgdw_01.setChecked(true);

        rb_ycdh_sf_jlzycltgdw_02 = $(R.id.rb_ycdh_sf_jlzycltgdw_02);
        rb_ycdh_sf_azdzmj_01 = $(R.id.rb_ycdh_sf_azdzmj_01);
        rb_ycdh_sf_azdzmj_01.setChecked(true);
        rb_ycdh_sf_azdzmj_02 = $(R.id.rb_ycdh_sf_azdzmj_02);
        rb_ycdh_sf_syg5yx_01 = $(R.id.rb_ycdh_sf_syg5yx_01);
        rb_ycdh_sf_syg5yx_01.setChecked(true);

        rb_ycdh_sf_syg5yx_02 = $(R.id.rb_ycdh_sf_syg5yx_02);
        rb_ycdh_sf_wqwrkz_01 = $(R.id.rb_ycdh_sf_wqwrkz_01);
        rb_ycdh_sf_wqwrkz_01.setChecked(true);

        rb_ycdh_sf_wqwrkz_02 = $(R.id.rb_ycdh_sf_wqwrkz_02);
        rb_ycdh_sf_obdlw_01 = $(R.id.rb_ycdh_sf_obdlw_01);
        rb_ycdh_sf_obdlw_01.setChecked(true);
        rb_ycdh_sf_obdlw_02 = $(R.id.rb_ycdh_sf_obdlw_02);
        rb_ycdh_sf_nsjc_01 = $(R.id.rb_ycdh_sf_nsjc_01);
        rb_ycdh_sf_nsjc_01.setChecked(true);

        rb_ycdh_sf_nsjc_02 = $(R.id.rb_ycdh_sf_nsjc_02);
        rb_ycdh_sf_mjsbsjlw_01 = $(R.id.rb_ycdh_sf_mjsbsjlw_01);
        rb_ycdh_sf_mjsbsjlw_01.setChecked(true);

        rb_ycdh_sf_mjsbsjlw_02 = $(R.id.rb_ycdh_sf_mjsbsjlw_02);
        rb_ycdh_sf_qdsxj_01 = $(R.id.rb_ycdh_sf_qdsxj_01);
        rb_ycdh_sf_qdsxj_01.setChecked(true);

        rb_ycdh_sf_qdsxj_02 = $(R.id.rb_ycdh_sf_qdsxj_02);
        rb_ycdh_sf_sxjqfg_01 = $(R.id.rb_ycdh_sf_sxjqfg_01);
        rb_ycdh_sf_sxjqfg_01.setChecked(true);

        rb_ycdh_sf_sxjqfg_02 = $(R.id.rb_ycdh_sf_sxjqfg_02);
        rb_ycdh_sf_yjcpz_01 = $(R.id.rb_ycdh_sf_yjcpz_01);
        rb_ycdh_sf_yjcpz_01.setChecked(true);

        rb_ycdh_sf_yjcpz_02 = $(R.id.rb_ycdh_sf_yjcpz_02);
        rb_ycdh_sf_kpmtb_01 = $(R.id.rb_ycdh_sf_kpmtb_01);
        rb_ycdh_sf_kpmtb_01.setChecked(true);

        rb_ycdh_sf_kpmtb_02 = $(R.id.rb_ycdh_sf_kpmtb_02);
        rb_ycdh_sf_wxjc_01 = $(R.id.rb_ycdh_sf_wxjc_01);
        rb_ycdh_sf_wxjc_01.setChecked(true);

        rb_ycdh_sf_wxjc_02 = $(R.id.rb_ycdh_sf_wxjc_02);
        rb_ycdh_sf_pfdx_01 = $(R.id.rb_ycdh_sf_pfdx_01);
        rb_ycdh_sf_pfdx_01.setChecked(true);

        rb_ycdh_sf_pfdx_02 = $(R.id.rb_ycdh_sf_pfdx_02);
        rb_ycdh_sf_baxxsfxf_01 = $(R.id.rb_ycdh_sf_baxxsfxf_01);
        rb_ycdh_sf_baxxsfxf_01.setChecked(true);
        rb_ycdh_sf_baxxsfxf_02 = $(R.id.rb_ycdh_sf_baxxsfxf_02);
        rb_ycdh_sf_jzghfdl_01 = $(R.id.rb_ycdh_sf_jzghfdl_01);
        rb_ycdh_sf_jzghfdl_01.setChecked(true);

        rb_ycdh_sf_jzghfdl_02 = $(R.id.rb_ycdh_sf_jzghfdl_02);
        rb_ycdh_sf_wqpfdb_01 = $(R.id.rb_ycdh_sf_wqpfdb_01);
        rb_ycdh_sf_wqpfdb_01.setChecked(true);

        rb_ycdh_sf_wqpfdb_02 = $(R.id.rb_ycdh_sf_wqpfdb_02);
        rb_ycdh_sf_pfjdfhyq_01 = $(R.id.rb_ycdh_sf_pfjdfhyq_01);
        rb_ycdh_sf_pfjdfhyq_01.setChecked(true);

        rb_ycdh_sf_pfjdfhyq_02 = $(R.id.rb_ycdh_sf_pfjdfhyq_02);
        rb_ycdh_sf_cma_jcbg_01 = $(R.id.rb_ycdh_sf_cma_jcbg_01);
        rb_ycdh_sf_cma_jcbg_01.setChecked(true);

        rb_ycdh_sf_cma_jcbg_02 = $(R.id.rb_ycdh_sf_cma_jcbg_02);

        tv_cj_ycdh_jcr = $(R.id.tv_cj_ycdh_jcr);
        tv_cj_ycdh_zgsj = $(R.id.tv_cj_ycdh_zgsj);
        tv_cj_ycdh_jcrq = $(R.id.tv_cj_ycdh_jcrq);

        et_cj_ycdh_clclqk = $(R.id.et_cj_ycdh_clclqk);
        sp_cj_ycdh_qymc = $(R.id.sp_cj_ycdh_qymc);
        et_cj_ycdh_qymc = $(R.id.et_cj_ycdh_qymc);

        // The inspector field is filled from the stored login name and is not registered for
        // clicks, so the user cannot change it.
        tv_cj_ycdh_jcr.setText(jcrName);
        // One Date object fills both fields, so the check date and the other date start with
        // identical text, down to the second.
        Date date = new Date();
        tv_cj_ycdh_jcrq.setText(getTime(date));
        tv_cj_ycdh_zgsj.setText(getTime(date));

        // Registers this fragment as click listener for the save button, both date fields and all
        // 42 radio buttons. Any new button must be added here as well as to the switch in onClick.
        registerOnClickListener(this,bt_ycdh_save,tv_cj_ycdh_zgsj,tv_cj_ycdh_jcrq
                ,rb_ycdh_sf_jlclsy_01,rb_ycdh_sf_jlclsy_02,rb_ycdh_sf_jlrcjc_01,rb_ycdh_sf_jlrcjc_02,rb_ycdh_sf_jlzyclhzdw_01,rb_ycdh_sf_jlzyclhzdw_02
                ,rb_ycdh_sf_jlzycltgdw_01,rb_ycdh_sf_jlzycltgdw_02,rb_ycdh_sf_azdzmj_01,rb_ycdh_sf_azdzmj_02,rb_ycdh_sf_syg5yx_01,rb_ycdh_sf_syg5yx_02
                ,rb_ycdh_sf_wqwrkz_01,rb_ycdh_sf_wqwrkz_02,rb_ycdh_sf_obdlw_01,rb_ycdh_sf_obdlw_02,rb_ycdh_sf_nsjc_01,rb_ycdh_sf_nsjc_02
                ,rb_ycdh_sf_mjsbsjlw_01,rb_ycdh_sf_mjsbsjlw_02,rb_ycdh_sf_qdsxj_01,rb_ycdh_sf_qdsxj_02,rb_ycdh_sf_sxjqfg_01,rb_ycdh_sf_sxjqfg_02
                ,rb_ycdh_sf_yjcpz_01,rb_ycdh_sf_yjcpz_02,rb_ycdh_sf_kpmtb_01,rb_ycdh_sf_kpmtb_02,rb_ycdh_sf_wxjc_01,rb_ycdh_sf_wxjc_02
                ,rb_ycdh_sf_pfdx_01,rb_ycdh_sf_pfdx_02,rb_ycdh_sf_baxxsfxf_01,rb_ycdh_sf_baxxsfxf_02,rb_ycdh_sf_jzghfdl_01,rb_ycdh_sf_jzghfdl_02
                ,rb_ycdh_sf_wqpfdb_01,rb_ycdh_sf_wqpfdb_02,rb_ycdh_sf_pfjdfhyq_01,rb_ycdh_sf_pfjdfhyq_02,rb_ycdh_sf_cma_jcbg_01,rb_ycdh_sf_cma_jcbg_02);

    }

    @Override
    protected void initViewAfterOnCreate() {

    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id: the save button submits, each radio button sets its flag (1 for
        // _01, 0 for _02), and the two date fields open the picker. Ids with no case fall through
        // to the base handler only.
        switch (v.getId()){
            case R.id.bt_ycdh_save:
                commitYcdh();
                break;
            case R.id.rb_ycdh_sf_azdzmj_01:
                sfandzmj = 1;
                break;
            case R.id.rb_ycdh_sf_azdzmj_02:
                sfandzmj = 0;
                break;
            case R.id.rb_ycdh_sf_baxxsfxf_01:
                basfxf = 1;
                break;
            case R.id.rb_ycdh_sf_baxxsfxf_02:
                basfxf = 0;
                break;
            case R.id.rb_ycdh_sf_cma_jcbg_01:
                sfycma = 1;
                break;
            case R.id.rb_ycdh_sf_cma_jcbg_02:
                sfycma = 0;
                break;
            case R.id.rb_ycdh_sf_jlclsy_01:
                sfjltz = 1;
                break;
            case R.id.rb_ycdh_sf_jlclsy_02:
                sfjltz = 0;
                break;
            case R.id.rb_ycdh_sf_jlrcjc_01:
                sfjlrcjc = 1;
                break;
            case R.id.rb_ycdh_sf_jlrcjc_02:
                sfjlrcjc = 0;
                break;
            case R.id.rb_ycdh_sf_jlzyclhzdw_01:
                sfjlzyc = 1;
                break;
            case R.id.rb_ycdh_sf_jlzyclhzdw_02:
                sfjlzyc = 0;
                break;
            case R.id.rb_ycdh_sf_jlzycltgdw_01:
                sfjlzyckh = 1;
                break;
            case R.id.rb_ycdh_sf_jlzycltgdw_02:
                sfjlzyckh = 0;
                break;
            case R.id.rb_ycdh_sf_jzghfdl_01:
                sfjzfdlydjx = 1;
                break;
            case R.id.rb_ycdh_sf_jzghfdl_02:
                sfjzfdlydjx = 0;
                break;
            case R.id.rb_ycdh_sf_kpmtb_01:
                sfkpm = 1;
                break;
            case R.id.rb_ycdh_sf_kpmtb_02:
                sfkpm = 0;
                break;
            case R.id.rb_ycdh_sf_mjsbsjlw_01:
                sfysjlw = 1;
                break;
            case R.id.rb_ycdh_sf_mjsbsjlw_02:
                sfysjlw = 0;
                break;
            case R.id.rb_ycdh_sf_nsjc_01:
                nssfdb = 1;
                break;
            case R.id.rb_ycdh_sf_nsjc_02:
                nssfdb = 0;
                break;
            case R.id.rb_ycdh_sf_obdlw_01:
                obdsflw = 1;
                break;
            case R.id.rb_ycdh_sf_obdlw_02:
                obdsflw = 0;
                break;
            case R.id.rb_ycdh_sf_pfdx_01:
                sfcqpfdx = 1;
                break;
            case R.id.rb_ycdh_sf_pfdx_02:
                sfcqpfdx = 0;
                break;
            case R.id.rb_ycdh_sf_pfjdfhyq_01:
                pfjdsfdb = 1;
                break;
            case R.id.rb_ycdh_sf_pfjdfhyq_02:
                pfjdsfdb = 0;
                break;
            case R.id.rb_ycdh_sf_qdsxj_01:
                qdsxtsfqx = 1;
                break;
            case R.id.rb_ycdh_sf_qdsxj_02:
                qdsxtsfqx = 0;
                break;
            case R.id.rb_ycdh_sf_sxjqfg_01:
                sxtsfqfg = 1;
                break;
            case R.id.rb_ycdh_sf_sxjqfg_02:
                sxtsfqfg = 0;
                break;
            case R.id.rb_ycdh_sf_syg5yx_01:
                sfsygw = 1;
                break;
            case R.id.rb_ycdh_sf_syg5yx_02:
                sfsygw = 0;
                break;
            case R.id.rb_ycdh_sf_wqpfdb_01:
                wqsfdb = 1;
                break;
            case R.id.rb_ycdh_sf_wqpfdb_02:
                wqsfdb = 0;
                break;
            case R.id.rb_ycdh_sf_wqwrkz_01:
                wqwrsfzc = 1;
                break;
            case R.id.rb_ycdh_sf_wqwrkz_02:
                wqwrsfzc = 0;
                break;
            case R.id.rb_ycdh_sf_wxjc_01:
                sfwxjc = 1;
                break;
            case R.id.rb_ycdh_sf_wxjc_02:
                sfwxjc = 0;
                break;
            case R.id.rb_ycdh_sf_yjcpz_01:
                yjsxtsfqx = 1;
                break;
            case R.id.rb_ycdh_sf_yjcpz_02:
                yjsxtsfqx = 0;
                break;

            // The int picks which TextView the picker writes into: 1 targets tv_cj_ycdh_jcrq and 0
            // targets tv_cj_ycdh_zgsj.
            case R.id.tv_cj_ycdh_jcrq:
                setTextData(1);
                break;
            case R.id.tv_cj_ycdh_zgsj:
                setTextData(0);
                break;
        }

        // Runs after the switch for every click, so the base class also sees clicks this method
        // has already handled.
        super.onClick(v);
    }

    /**
     * Validates the form, shows a blocking dialog, builds a JSON map of texts, flags and login
     * data, and enqueues the POST. The result arrives later through the Handler, not as a return
     * value.
     */
    private void commitYcdh() {
        // User type and district are read from Preferences at submit time rather than cached, so
        // they reflect the current login.
        int loginUserType = Preferences.getPreferences(mContext).getLoginUserType();
        String loginUserQx = Preferences.getPreferences(mContext).getLoginUserQx();

        String zgsx = tv_cj_ycdh_zgsj.getText().toString();
        String jcr = tv_cj_ycdh_jcr.getText().toString();
        String jcrq = tv_cj_ycdh_jcrq.getText().toString();
        String cfqk = et_cj_ycdh_clclqk.getText().toString();
        String qymc = et_cj_ycdh_qymc.getText().toString();
        // The company name is the only required field. When it is empty the method stops with a
        // toast before any dialog or request is created, so nothing needs dismissing.
        if(TextUtils.isEmpty(qymc)){
            showToast("请输入被检查企业");
            return;
        }

        // Not cancelable, so the user cannot interact until the Handler dismisses the dialog. That
        // happens on both the success and the failure message.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();

        // The endpoint path is joined directly to url_app with no separator added, so the resource
        // value must supply any needed slash.
        String url = url_app +"ydzf/sampinspection/saveYcdh";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // A raw HashMap mixing String and int values. Gson writes the ints as JSON numbers, for
        // example "sfjltz":1, and writes keys in HashMap iteration order, not insertion order.
        Map map = new HashMap<String,Object>();
        // post请求
        // 将post请求参数加入到requestBody中

        map.put("zgsx",zgsx);
        // cfqk is the free-text field and is sent even when empty, as "".
        map.put("cfqk",cfqk);
        map.put("jcr",jcr);
        map.put("jcrq",jcrq);
        //第一组
        map.put("sfjltz",sfjltz);
        map.put("sfjlrcjc",sfjlrcjc);
        map.put("sfjlzyc",sfjlzyc);
        map.put("sfjlzyckh",sfjlzyckh);
        map.put("sfandzmj",sfandzmj);
        map.put("sfsygw",sfsygw);
        map.put("wqwrsfzc",wqwrsfzc);
        map.put("obdsflw",obdsflw);
        map.put("nssfdb",nssfdb);
        map.put("sfysjlw",sfysjlw);
        map.put("qdsxtsfqx",qdsxtsfqx);
        map.put("sxtsfqfg",sxtsfqfg);
        map.put("yjsxtsfqx",yjsxtsfqx);
        map.put("sfkpm",sfkpm);
        map.put("sfwxjc",sfwxjc);
        map.put("sfcqpfdx",sfcqpfdx);
        //第二组
        map.put("basfxf",basfxf);
        map.put("sfjzfdlydjx",sfjzfdlydjx);
        map.put("wqsfdb",wqsfdb);
        map.put("pfjdsfdb",pfjdsfdb);
        map.put("sfycma",sfycma);


        map.put("qymc",qymc);
        // ssqx and userType come from the Preferences reads at the top of this method, and
        // userToken comes from the field loaded in onCreate.
        map.put("ssqx",loginUserQx);
        map.put("userType",loginUserType);
        map.put("userToken",userToken);
        Gson gson = new Gson();
        // Gson produces the JSON text that becomes the request body.
        String json = gson.toJson(map); //将map集合对象序列化为json字符串
        // The body is tagged application/json with UTF-8, so non-ASCII text such as the company
        // name is encoded as UTF-8 bytes.
        RequestBody requestBody = RequestBody.create(JSON,json);
        // 创建请求对象
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                // 配置token
                .header("Authorization", "Bearer " + userToken)
                .post(requestBody)
                .build();
        //异步请求数据过程放在子线程，然后将获取到的数据利用handler机制传递到主线程，并在主线程更新UI
        //再通过okhttp的结果回调方法获取后台传递的数据
        client.newCall(request).enqueue(new Callback() {
            // OkHttp calls this on its own worker thread when the call cannot complete, for
            // example after a timeout or a connection failure. Views must not be touched here, so
            // only an ERROR code is posted.
            @Override
            public void onFailure(Call call, IOException e) {
                //请求失败的处理
                Message message = Message.obtain();
                message.what = ERROR;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功的处理
                //获取后台返回字符串
                String result = response.body().string();

                //通知主线程，将数据更新UI
                Message message = Message.obtain();
                // The whole body is read to a String on the worker thread and passed in obj. Any
                // HTTP status reaches this path, so a non-2xx reply is still treated as SUCCESS
                // and then judged by its content.
                message.what = SUCCESS;
                message.obj = result;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * 主线程中的Handler，并将调用handleMessage处理返回消息
     */
    private Handler handler = new Handler(){
        // Runs on the thread whose Looper the no-argument Handler bound to when the fragment was
        // constructed, which is where the dialog and toasts are touched.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                // Returning here skips pd.dismiss as well as the toasts.
                return;
            }
            // pd is assigned in commitYcdh before the request is enqueued, so it is set whenever a
            // message arrives.
            pd.dismiss();
            switch (msg.what){
                case SUCCESS://成功
                    //获取服务器返回的结果
                    String result = (String)msg.obj;

                    // The raw reply is logged before parsing, so even replies that fail to parse
                    // appear in the debug log.
                    Log.d(TAG1, "请求结果："+result);
                    Gson gson = new Gson();
                    // For an empty body Gson returns null, and a body that is not JSON fails to
                    // parse. Both are caught below, and the raw text is shown instead.
                    try {
                        // The reply is expected to carry code, msg and flag fields, which are read
                        // through JsonCjCommit.
                        JsonCjCommit response = gson.fromJson(result, JsonCjCommit.class);

                        boolean isFlag = response.isFlag();
                        String errorMsg = response.getMsg();

                        // Success is decided only by the code 10000; msg is shown for any other
                        // code. For example, a reply whose code is 10001 shows its msg, and the
                        // screen stays open for another try.
                        if(10000==response.getCode()){
                            showToast("提交成功！");
                            // Closing the host activity ends the form once the server accepts it.
                            getActivity().finish();
                        }else{
                            showToast("提示："+errorMsg);
                        }
                    }catch (Exception e){
                        // Shows the unparsed body so that the user sees whatever the server sent
                        // back.
                        showToast("异常提示："+result);
                    }


                    break;
                case ERROR://失败
                    // Shown for any failure reported through onFailure; no retry is made.
                    showToast("网络或服务异常！");
                    break;
            }
        }
    };

    /**
     * 时间选择器
     */
    private void setTextData(int time){
        // Builds a picker with all six fields enabled (year, month, day, hour, minute and second),
        // so the chosen Date keeps full precision for getTime. The listener captures the time
        // argument to pick its target.
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Values other than 0 or 1 match neither branch, so the selection is dropped.
                if(time==0){
                    tv_cj_ycdh_zgsj.setText(getTime(date));
                }else if(time==1){
                    tv_cj_ycdh_jcrq.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();
        // The picker always opens at the current time, not at the time already shown in the field.
        pvTime.setDate(Calendar.getInstance());
        // Nothing is written until the user confirms a choice; dismissing the picker leaves the
        // field text as it was.
        pvTime.show();
    }

    /**
     * 日期格式化
     */
    private String getTime(Date date) {
        // A new formatter is made on each call. HH is the 24-hour clock, so 3 pm prints as
        // 15:00:00. The result is the exact text that commitYcdh later submits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }
}
