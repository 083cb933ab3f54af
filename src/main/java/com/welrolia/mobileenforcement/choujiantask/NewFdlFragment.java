/*
 * Runs one inspection form for a machine. It fills the spinners and time fields, looks up details
 * by the hbbsm code (typed in, or scanned as a QR code), uploads up to four report images and
 * posts the whole form as JSON. Every network call runs on OkHttp's threads and reports back only
 * by posting a Message to the shared handler. The Message's what code picks the branch and arg1
 * carries the image slot, so all view updates happen in handleMessage. The slots share state:
 * tempFile is the file about to be uploaded, mFdl keeps each returned file name, and tpAll joins
 * the four names for the submit. Views are bound in initDataAfterOnCreate, so clicks and replies
 * rely on that having run first.
 */
package com.welrolia.mobileenforcement.choujiantask;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseFragment;
import com.welrolia.mobileenforcement.bean.JsonCjCommit;
import com.welrolia.mobileenforcement.bean.JsonFdlHbbsm;
import com.welrolia.mobileenforcement.bean.UserBeanCjFdl;
import com.welrolia.mobileenforcement.utils.CheckPermissionUtil;
import com.welrolia.mobileenforcement.utils.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * As the spinner listener, one onItemSelected serves all four spinners by switching on the
 * parent's id. Clicks on the registered views arrive through the onClick(View) override.
 */
public class NewFdlFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG_01 = "NewFdlFragment";
    private Button bt_cx_fdl_hbbsm, bt_sao_fdl_hbbsm, bt_save;
    private TextView tv_cj_fdl_jcsj, tv_cj_fdl_zzrq,tv_cj_fdl_cfrq,tv_cj_fdl_fkjn_date,tv_cj_fdl_zfry;
    private EditText et_cj_fdl_hbbsm,et_cj_fdl_sydw,et_cj_fdl_gl,et_cj_fdl_pp,et_cj_fdl_jxxh,et_cj_fdl_jcff,
            et_cj_fdl_jcjg01,et_cj_fdl_jcjg02,et_cj_fdl_jcjg03,et_cj_fdl_cfdd,et_cj_fdl_cfje,et_cj_fdl_zfrydw;
    private Spinner sp_cj_fdl_jxlx,sp_cj_fdl_pfjd,sp_cj_fdl_rlzl,sp_cj_fdl_cflx;
    private RadioGroup rg_fdl_sfcf;
    private RadioButton rb_fdl_sfcf_01,rb_fdl_sfcf_02;
    private ImageView img_delete_jcbg_01,img_fdl_jcbg_01,img_delete_jcbg_02,img_fdl_jcbg_02,
            img_delete_jcbg_03,img_fdl_jcbg_03,img_delete_jcbg_04,img_fdl_jcbg_04;
    public static final int CAMERA_REQUEST_CODE = 0;
    /**
     * Gallery picks use request codes 1 to 4 for image slots 0 to 3. Camera captures for the same
     * slots come back as 101 to 104. This lets onActivityResult tell both the slot and the source
     * from the code alone.
     */
    public static final int GALLERY_REQUEST_CODE = 1;
    public static final int GALLERY_REQUEST_CODE_2 = 2;
    public static final int GALLERY_REQUEST_CODE_3 = 3;
    public static final int GALLERY_REQUEST_CODE_4 = 4;
    /**
     * Holds 1000 while the placeholder entry is chosen, and 0 or 1 for the two real entries;
     * commitFdl refuses to submit on 1000. Before any selection callback it is 0, the same value
     * as the first real entry.
     */
    private int sp_cflx;
    /**
     * Set to 1 or 0 by the two radio buttons and sent as a number. It starts at 0, the value that
     * rb_fdl_sfcf_02 gives.
     */
    private int sfcf = 0;//是否处罚
    /**
     * Collects the file name the server returned for each image slot. The handler writes into it
     * and tpAll is rebuilt from its four getters.
     */
    private UserBeanCjFdl mFdl;
    private TextView tv_fdl_tp01,tv_fdl_tp02,tv_fdl_tp03,tv_fdl_tp04;

    /**
     * Media type given to every image part that putPictureUrl uploads.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private Uri imageUri;
    /**
     * The file the next putPictureUrl call uploads. Each onActivityResult branch sets it just
     * before that call, so each result replaces the previous one.
     */
    private File tempFile;
    /**
     * Spinner choices as they will be sent: an empty string for the placeholder, otherwise the
     * chosen text. The exception is sp_rlzl, which holds a one-letter code set in onItemSelected.
     */
    private String jcbg_tp="",sp_jxlx = "", sp_pfjd = "", sp_rlzl = "";
    /**
     * url_app and tpUrl come from string resources in onCreate. tpAll is the four uploaded names
     * joined with '&' and is sent as jcbg. The jcbg01 to jcbg04 copies are refreshed after each
     * upload reply.
     */
    private String jcrName, zfdw, userToken = "",url_app="",tpUrl="",
            pictureFileName="",pictureUrl="",tpAll="",jcbg01="",jcbg02="",jcbg03="",jcbg04="";

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Path most recently built by patrUri.
     */
    private String mPhotoPath;
    /**
     * Target files for the camera intents, one per slot. The matching 101 to 104 result uploads
     * the file stored here, so it must still refer to the photo when the camera returns.
     */
    private File newFile_1,newFile_2,newFile_3,newFile_4;
    public static final int REQUEST_CAMERA_PERM = 110;
    /**
     * One progress dialog shared by all requests. Each request replaces it with a new one, and the
     * handler dismisses whichever dialog is current when a reply arrives.
     */
    private ProgressDialog pd;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentLayout(R.layout.fragment_new_fdl);
        super.onCreate(savedInstanceState);
        // url_app is the base for the image upload and the form submit. tpUrl is the prefix used
        // to build the preview URL of an uploaded image.
        url_app = getResources().getString(R.string.root_url_cs);
        tpUrl = getResources().getString(R.string.root_url_tp);
        // Values saved at login. The name and district prefill the enforcement fields in
        // initDataAfterOnCreate, and the token is sent both as a Bearer header and inside the
        // submit body.
        jcrName = Preferences.getPreferences(mContext).getLoginUserName();
        zfdw = Preferences.getPreferences(mContext).getLoginUserQx();
        userToken = Preferences.getPreferences(mContext).getLoginUserToken();
        //6.0动态请求读写权限
        DongTaiShare();
        // Must exist before any upload reply arrives, because the success branch of the handler
        // writes slot names into it.
        if (mFdl == null) {
            mFdl = new UserBeanCjFdl();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan button is looked up in the activity's view tree rather than through $, and it
        // gets its own listener. Its clicks therefore bypass the switch in onClick(View) and go
        // through cameraTask, which checks the camera permission first.
        bt_sao_fdl_hbbsm = getActivity().findViewById(R.id.bt_sao_fdl_hbbsm);
        bt_sao_fdl_hbbsm.setOnClickListener(new ButtonOnClickListener01(bt_sao_fdl_hbbsm.getId()));
        //动态申请权限
        initPermission();

    }

    //6.0动态请求创建文件权限
    private void initPermission() {
        // CheckPermissionUtil returns the permissions still missing; an empty array means nothing
        // is requested.
        String[] PERMISSIONS = CheckPermissionUtil.CheckPermissionUtil(getActivity());
        if (PERMISSIONS.length != 0) {
            // Requested through the activity with code 100, so the result is delivered to the
            // activity's callback rather than to this fragment's.
            ActivityCompat.requestPermissions(getActivity(),
                    PERMISSIONS, 100);
        }
    }

    @Override
    protected void initViewAfterOnCreate() {

    }

    @Override
    protected void initDataAfterOnCreate() {
        // $ binds views from the fragment's layout. The listeners, adapters and prefilled values
        // below all need these fields set first.
        bt_cx_fdl_hbbsm = $(R.id.bt_cx_fdl_hbbsm);
        sp_cj_fdl_jxlx = $(R.id.sp_cj_fdl_jxlx);
        sp_cj_fdl_pfjd = $(R.id.sp_cj_fdl_pfjd);
        sp_cj_fdl_rlzl = $(R.id.sp_cj_fdl_rlzl);
        sp_cj_fdl_cflx = $(R.id.sp_cj_fdl_cflx);
        // The order of entries matters. The SUCCESS_SCAN branch selects entries of these arrays by
        // position, and onItemSelected turns the chosen text into the value sent. Inserting an
        // entry shifts every position after it.
        String[] jxlx = {"请选择", "挖掘机", "推土机", "装载机", "叉车", "压路机", "摊铺机", "平地机","集装箱堆高机","港口场内车辆","其他","供水车","加油车","升降平台车","消防车","清扫车","特种运货车","电源车","货车","污水车"};
        String[] pfjd = {"请选择", "国Ⅰ及以前", "国Ⅱ", "国Ⅲ","国Ⅳ","国Ⅴ","国Ⅵ","纯电动","天燃气","其他"};
        // Items here are sent as letter codes chosen in onItemSelected, not as their text.
        String[] rlzl = {"请选择", "柴油","汽油","电力","混动","天然气","其它"};
        // Position 0 leads to sp_cflx 1000, which blocks the submit. 公安 gives 0 and 交警 gives 1.
        String[] cflx = {"请选择", "公安","交警"};

        ArrayAdapter<String> adapter_jxlx = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, jxlx);
        adapter_jxlx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_fdl_jxlx.setAdapter(adapter_jxlx);
        // The fragment itself listens to every spinner; onItemSelected tells them apart by the
        // parent's id.
        sp_cj_fdl_jxlx.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter_pfjd = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, pfjd);
        adapter_pfjd.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_fdl_pfjd.setAdapter(adapter_pfjd);
        sp_cj_fdl_pfjd.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter_rlzl = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, rlzl);
        adapter_rlzl.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_fdl_rlzl.setAdapter(adapter_rlzl);
        sp_cj_fdl_rlzl.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter_cflx = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, cflx);
        adapter_cflx.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_cj_fdl_cflx.setAdapter(adapter_cflx);
        sp_cj_fdl_cflx.setOnItemSelectedListener(this);

        tv_cj_fdl_jcsj = $(R.id.tv_cj_fdl_jcsj);
        tv_cj_fdl_zzrq = $(R.id.tv_cj_fdl_zzrq);
        tv_fdl_tp01 = $(R.id.tv_fdl_tp01);
        tv_fdl_tp02 = $(R.id.tv_fdl_tp02);
        tv_fdl_tp03 = $(R.id.tv_fdl_tp03);
        tv_fdl_tp04 = $(R.id.tv_fdl_tp04);
        tv_cj_fdl_cfrq = $(R.id.tv_cj_fdl_cfrq);
        tv_cj_fdl_fkjn_date = $(R.id.tv_cj_fdl_fkjn_date);
        et_cj_fdl_hbbsm = $(R.id.et_cj_fdl_hbbsm);
        et_cj_fdl_sydw = $(R.id.et_cj_fdl_sydw);
        et_cj_fdl_gl = $(R.id.et_cj_fdl_gl);
        et_cj_fdl_pp = $(R.id.et_cj_fdl_pp);
        et_cj_fdl_jxxh = $(R.id.et_cj_fdl_jxxh);
        et_cj_fdl_jcff = $(R.id.et_cj_fdl_jcff);
        et_cj_fdl_jcjg01 = $(R.id.et_cj_fdl_jcjg01);
        et_cj_fdl_jcjg02 = $(R.id.et_cj_fdl_jcjg02);
        et_cj_fdl_jcjg03 = $(R.id.et_cj_fdl_jcjg03);
        et_cj_fdl_cfdd = $(R.id.et_cj_fdl_cfdd);
        et_cj_fdl_cfje = $(R.id.et_cj_fdl_cfje);
        tv_cj_fdl_zfry = $(R.id.tv_cj_fdl_zfry);
        et_cj_fdl_zfrydw = $(R.id.et_cj_fdl_zfrydw);
        img_delete_jcbg_01 = $(R.id.img_delete_jcbg_01);
        img_fdl_jcbg_01 = $(R.id.img_fdl_jcbg_01);

        img_delete_jcbg_02 = $(R.id.img_delete_jcbg_02);
        img_fdl_jcbg_02 = $(R.id.img_fdl_jcbg_02);

        img_delete_jcbg_03 = $(R.id.img_delete_jcbg_03);
        img_fdl_jcbg_03 = $(R.id.img_fdl_jcbg_03);

        img_delete_jcbg_04 = $(R.id.img_delete_jcbg_04);
        img_fdl_jcbg_04 = $(R.id.img_fdl_jcbg_04);
        rg_fdl_sfcf = $(R.id.rg_fdl_sfcf);
        rb_fdl_sfcf_01 = $(R.id.rb_fdl_sfcf_01);
        rb_fdl_sfcf_02 = $(R.id.rb_fdl_sfcf_02);
        bt_save = $(R.id.bt_fdl_cj_save);

        // The enforcement fields start with the logged-in user's name and district. The district
        // goes into an EditText the user may change; the name goes into a TextView.
        tv_cj_fdl_zfry.setText(jcrName);
        et_cj_fdl_zfrydw.setText(zfdw);
        // A single Date is used for all three so their default times match. tv_cj_fdl_zzrq starts
        // empty and gets a value only from the picker.
        Date date = new Date();
        tv_cj_fdl_jcsj.setText(getTime(date));
        tv_cj_fdl_cfrq.setText(getTime(date));
        tv_cj_fdl_fkjn_date.setText(getTime(date));
        // Registers these views with the fragment as click listener. bt_sao_fdl_hbbsm is left out
        // because it already has its own listener.
        registerOnClickListener(this, rb_fdl_sfcf_01, rb_fdl_sfcf_02
                , bt_save, img_delete_jcbg_01, img_fdl_jcbg_01, img_delete_jcbg_02, img_fdl_jcbg_02
                , img_delete_jcbg_03, img_fdl_jcbg_03,
                img_delete_jcbg_04,img_fdl_jcbg_04,
                tv_cj_fdl_jcsj, tv_cj_fdl_zzrq,tv_cj_fdl_cfrq,tv_cj_fdl_fkjn_date
                , bt_cx_fdl_hbbsm

        );
    }

    //日期选择器
    private void setTextData(final int time) {
        //时间选择器.包括年月日时分秒
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            // time picks the field that receives the chosen moment: 0 tv_cj_fdl_jcsj, 1
            // tv_cj_fdl_zzrq, 2 tv_cj_fdl_cfrq, 3 tv_cj_fdl_fkjn_date. Any other value leaves
            // every field unchanged.
            @Override
            public void onTimeSelect(Date date, View v) {
                if (time == 0) {
                    tv_cj_fdl_jcsj.setText(getTime(date));
                } else if (time == 1) {
                    tv_cj_fdl_zzrq.setText(getTime(date));
                }
                else if (time == 2) {
                    tv_cj_fdl_cfrq.setText(getTime(date));
                }
                else if (time == 3) {
                    tv_cj_fdl_fkjn_date.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).build();

        // The picker opens on the current moment, not on the text already in the field. The six
        // true flags show year through second, matching the pattern in getTime.
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);
        pvTime.show();
    }

    private String getTime(Date date) {
        // HH is the 24-hour clock, so 3 pm formats as 15. commitFdl sends these field texts as
        // they are, so this pattern is also the format the server receives.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * REQUEST_CODE starts the QR scanner, and onActivityResult reads the scan result under it.
     * REQUEST_IMAGE is not handled there.
     */
    public static final int REQUEST_CODE = 111;
    public static final int REQUEST_IMAGE = 112;
    /**
     * Request code used by the second permission request in DongTaiShare.
     */
    private static final int REQUEST_CODE_CONTACT = 1010;

    /**
     * Each of the four image views opens a two-button dialog. The camera button passes the slot
     * number times ten to okPut and the gallery button passes the slot number, so the third image
     * gives 30 or 3.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_fdl_jcbg_01://图片1
                AlertDialog.Builder listDialog = new AlertDialog.Builder(NewFdlFragment.this.getActivity());
                listDialog.setTitle("选择上传方式");
                listDialog.setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(10);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(1);
                    }
                });
                listDialog.create().show();
                break;
            case R.id.img_fdl_jcbg_02:
                AlertDialog.Builder listDialog_2 = new AlertDialog.Builder(NewFdlFragment.this.getActivity());
                listDialog_2.setTitle("选择上传方式");
                listDialog_2.setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(20);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(2);
                    }
                });
                listDialog_2.create().show();
                break;
            case R.id.img_fdl_jcbg_03:
                AlertDialog.Builder listDialog_3 = new AlertDialog.Builder(NewFdlFragment.this.getActivity());
                listDialog_3.setTitle("选择上传方式");
                listDialog_3.setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(30);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(3);
                    }
                });
                listDialog_3.create().show();
                break;
            case R.id.img_fdl_jcbg_04://图片4
                AlertDialog.Builder listDialog_04 = new AlertDialog.Builder(NewFdlFragment.this.getActivity());
                listDialog_04.setTitle("选择上传方式");
                listDialog_04.setPositiveButton("相机", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(40);
                    }
                }).setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        okPut(4);
                    }
                });
                listDialog_04.create().show();
                break;
            // The argument passed to setTextData chooses which field the picker writes back to.
            case R.id.tv_cj_fdl_jcsj://日期选择器1
                setTextData(0);
                break;
            case R.id.tv_cj_fdl_zzrq://日期选择器2
                setTextData(1);
                break;
            case R.id.tv_cj_fdl_cfrq://日期选择器3
                setTextData(2);
                break;
            case R.id.tv_cj_fdl_fkjn_date://日期选择器4
                setTextData(3);
                break;
            case R.id.bt_cx_fdl_hbbsm://环保标识码查询
                // The code must be at least 10 characters long. An empty or shorter entry stops
                // here with a toast, and no request is made.
                String hbbsmCode = et_cj_fdl_hbbsm.getText().toString();
                if(TextUtils.isEmpty(hbbsmCode)||hbbsmCode.length()<10){
                    showToast("请输入正确的环保标识码");
                    return;
                }
                scanFdl(hbbsmCode);

                break;
            case R.id.bt_fdl_cj_save://提交
                commitFdl();
                break;
            // This only records the choice; commitFdl reads sfcf when the form is submitted.
            case R.id.rb_fdl_sfcf_01://是否处罚
                sfcf = 1;
                break;
            case R.id.rb_fdl_sfcf_02:
                sfcf = 0;
                break;
            default:
                break;
        }
        // The base class sees every click after the switch, except the short-code case, whose
        // early return skips this call.
        super.onClick(v);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This also runs when the scan reply calls setSelection, so a prefilled spinner updates
        // the value that will be submitted.
        String selectItem = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.sp_cj_fdl_jxlx:
                if (selectItem.equals("请选择")) {
                    sp_jxlx = "";
                } else {
                    sp_jxlx = selectItem;
                }
                break;
            case R.id.sp_cj_fdl_pfjd:
                if (selectItem.equals("请选择")) {
                    sp_pfjd = "";
                } else {
                    sp_pfjd = selectItem;
                }
                break;
            case R.id.sp_cj_fdl_rlzl:
                if (selectItem.equals("请选择")) {
                    sp_rlzl = "";
                } else {
                    // Letter codes: 柴油 gives A, 汽油 gives B, 天然气 gives E, and 电力, 混动 and 其它 all
                    // give O. Each branch assigns outright, so a new choice replaces the old code.
                    if ("柴油".equals(selectItem)) {
                        sp_rlzl = "A";
                    }
                    if ("汽油".equals(selectItem)) {
                        sp_rlzl = "B";
                    }
                    if ("电力".equals(selectItem) || "混动".equals(selectItem) ||"其它".equals(selectItem)) {
                        sp_rlzl = "O";
                    }
                    if("天然气".equals(selectItem)) {
                        sp_rlzl = "E";
                    }
                }
                break;
            case R.id.sp_cj_fdl_cflx:
                if (selectItem.equals("请选择")) {
                    // 1000 marks that no choice was made; commitFdl checks for this value before
                    // sending.
                    sp_cflx = 1000;
                } else {
                    if ("公安".equals(selectItem)) {
                        sp_cflx = 0;
                    }
                    if ("交警".equals(selectItem)) {
                        sp_cflx = 1;
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Forwards the results to EasyPermissions. For a granted request code it calls the method
     * annotated with that code, here cameraTask for REQUEST_CAMERA_PERM.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If the camera permission is held, this opens the scanner through the private onClick(int).
     * Otherwise it asks for the permission, and after the grant EasyPermissions runs this method
     * again, which then takes the first branch.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {
        if(EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            onClick(R.id.bt_sao_fdl_hbbsm);
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要请求camera权限", REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }

    /**
     * Stores the id it was built with, but decides by the clicked view's id. Only bt_sao_fdl_hbbsm
     * leads to an action.
     */
    public class ButtonOnClickListener01 implements View.OnClickListener {
        private int buttonId;

        public ButtonOnClickListener01(int i) {
            this.buttonId = i;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.bt_sao_fdl_hbbsm) {
                cameraTask();
            }
        }
    }

    /**
     * Overload of onClick that takes an id instead of a View. It only starts the QR scanner, whose
     * result returns under REQUEST_CODE.
     */
    private void onClick(int i) {
        switch (i) {
            case R.id.bt_sao_fdl_hbbsm://扫码查询
                Intent intent = new Intent(mContext, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled camera or gallery, is ignored, so
        // the slot keeps its previous image and name.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //处理扫描结果（在界面上显示）
                case REQUEST_CODE:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        Log.d(TAG_01, "二维码数据信息:" + bundle);
                        if (bundle == null) {
                            return;
                        }
                        // result_type 1 carries the decoded text in result_string; result_type 2
                        // reports a failed decode.
                        if (bundle.getInt("result_type") == 1) {
                            //获取扫描结果
                            String result = bundle.getString("result_string");
                            if (null == result) {
                                showToast("扫描内容不符合查询条件");
                                return;
                            }
                            // Splitting on '=' and taking the last piece keeps the text after the
                            // last '='. For example, x?hbbsm=ABC gives ABC, and text without any
                            // '=' is used whole. split drops trailing empty pieces, so x=ABC=
                            // still gives ABC.
                            String[] hbbsm = result.split("=");
                            String hbbsm_code = hbbsm[hbbsm.length - 1];
                            // An empty piece, such as from an empty result string, shows an error
                            // instead of querying.
                            if (TextUtils.isEmpty(hbbsm_code)) {
                                showToast("二维码数据错误");
                            } else {
                                // The field is filled as well, so a later manual query or the
                                // submit uses the scanned code.
                                et_cj_fdl_hbbsm.setText(hbbsm_code);
                                scanFdl(hbbsm_code);
                            }
                            Log.d(TAG_01, "扫描解析结果:" + result + "\n环保标识码:" + hbbsm_code);
                        } else if (bundle.getInt("result_type") == 2) {
                            showToast("解析二维码失败");
                        }
                    }
                    break;
                case REQUEST_CAMERA_PERM:
                    showToast("获取相机失败");
                    break;
                // A camera result carries no image data. The photo is already in newFile_1, which
                // was chosen before the camera started, and it is uploaded into slot 0.
                case 101://从相机获得图片
                    tempFile = newFile_1;
                    putPictureUrl(0);
                    break;
                // Decodes the picked image, saves it again as a JPEG under a new name and uploads
                // that copy into slot 0. The original in the gallery is never sent.
                case GALLERY_REQUEST_CODE://从手机相册中获取图片
                    try {
                        imageUri = data.getData();
                        if (imageUri != null) {
                            //这里的data就是我们选择的图片的uri，可以使用BitmapFactory.decodeStream()解析成bitmap读取到内存中或者直接通过
                            //这个uri来渲染ImageView
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 4 keeps every fourth pixel in each direction, so a
                            // 4000x3000 photo decodes to 1000x750, a sixteenth of the pixels.
                            options.inSampleSize = 4;
                            InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            //将bitmap保存成文件
                            tempFile = saveFile(bmp, patrUri(System.currentTimeMillis() + "tp01"));
                            // A null or missing file stops the branch before upload. This covers a
                            // bitmap that failed to decode, for which saveFile returns null.
                            if (tempFile == null || !tempFile.exists()) {
                                Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            System.out.println("文件1:" + tempFile.getAbsolutePath());
                            putPictureUrl(0);
                        }
                    } catch (Exception e) {
                        // Failures while reading, decoding, saving or starting the upload all end
                        // here with a toast, and the slot's labels are not changed.
                        e.printStackTrace();
                        showToast("上传失败！");
                    }
                    break;
                // Camera result for slot 1; newFile_2 was set in getPicFromCamera02.
                case 102:
                    tempFile = newFile_2;
                    putPictureUrl(1);
                    break;
                // Same steps as the first gallery case, with suffix xc02, uploading into slot 1.
                case GALLERY_REQUEST_CODE_2:
                    try {
                        imageUri = data.getData();
                        if (imageUri != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            Log.i("bit", String.valueOf(bmp));
                            //将bitmap保存成文件
                            tempFile = saveFile(bmp, patrUri(System.currentTimeMillis() + "xc02"));
                            if (tempFile == null || !tempFile.exists()) {
                                Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            System.out.println("文件2:" + tempFile.getAbsolutePath());
                            putPictureUrl(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("上传失败！");
                    }
                    break;
                // Camera result for slot 2; newFile_3 was set in getPicFromCamera03.
                case 103:
                    tempFile = newFile_3;
                    putPictureUrl(2);
                    break;
                // Same steps as the first gallery case, with suffix xc03, uploading into slot 2.
                case GALLERY_REQUEST_CODE_3:
                    try {
                        imageUri = data.getData();
                        if (imageUri != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            //将bitmap保存成文件
                            tempFile = saveFile(bmp, patrUri(System.currentTimeMillis() + "xc03"));
                            if (tempFile == null || !tempFile.exists()) {
                                Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            System.out.println("文件3:" + tempFile.getAbsolutePath());
                            putPictureUrl(2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("上传失败！");
                    }
                    break;
                // Camera result for slot 3; newFile_4 was set in getPicFromCamera04.
                case 104://上传相机
                    tempFile = newFile_4;
                    putPictureUrl(3);
                    break;
                // Same steps as the first gallery case, with suffix xc04, uploading into slot 3.
                case GALLERY_REQUEST_CODE_4:
                    try {
                        imageUri = data.getData();
                        if (imageUri != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            InputStream in = getActivity().getContentResolver().openInputStream(imageUri);
                            Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
                            in.close();
                            //将bitmap保存成文件
                            tempFile = saveFile(bmp, patrUri(System.currentTimeMillis() + "xc04"));
                            if (tempFile == null || !tempFile.exists()) {
                                Toast.makeText(getContext(), "获取图片失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            System.out.println("文件4:" + tempFile.getAbsolutePath());
                            putPictureUrl(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("上传失败！");
                    }
                    break;
                default:
                    break;
            }
        }

    }

    //网络请求客户端
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();

    //上传图片
    private void putPictureUrl(final int index) {
        // The non-cancellable dialog stays up until the handler receives SUCCESS_PICTURE or
        // ERROR_PICTURE for this upload.
        pd = new ProgressDialog(getActivity());
        pd.setTitle("上传图片");
        pd.setMessage("上传中...");
        pd.setCancelable(false);
        pd.show();
        String urlPicture= url_app+"ydzf/backLog/addPicture";
        // The file reference is captured here, so a later change to tempFile does not alter this
        // upload. OkHttp reads the file's content when it sends the request.
        final RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, tempFile);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", tempFile.getName(), requestBody)
                .build();
        final Request request = new Request.Builder()
                .url(urlPicture)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)//token
                .post(body)
                .build();
        // enqueue runs the call on OkHttp's threads. Both callbacks only build a Message carrying
        // the slot index in arg1 and post it, leaving all view work to the handler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // An IOException, such as exceeding the 20 s connect or 10 s read or write
                // timeout, becomes ERROR_PICTURE with the error text and the same slot index.
                String res = e.toString();
                Message msg = Message.obtain();
                msg.what = ERROR_PICTURE;
                msg.obj = res;
                msg.arg1 = index;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Every HTTP reply, whatever its status, takes this path. The handler judges the
                // body by its code field.
                String res = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS_PICTURE;
                msg.obj = res;
                msg.arg1 = index;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Message codes for the handler, one pair per request type: form submit, image upload and
     * hbbsm lookup. Each callback posts exactly one code from its pair.
     */
    private static final int SUCCESS = 1001;
    private static final int ERROR =1002;
    private static final int SUCCESS_PICTURE = 1003;
    private static final int ERROR_PICTURE = 1013;
    private static final int SUCCESS_SCAN = 1011;
    private static final int ERROR_SCAN = 1012;
    /**
     * Created together with the fragment, so messages are handled on the looper of the thread that
     * created it. Every network result reaches the views through handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the screen was closed or recreated has no screen left to update.
            if (getActivity() == null) {
                return;
            }
            // Dismisses the dialog shown most recently. This is the dialog of the answering
            // request as long as requests do not overlap.
            pd.dismiss();
            switch (msg.what) {
                // A reply whose code is 10000 counts as success and finishes the host activity.
                // Any other code shows the server's msg, and text that Gson cannot map is shown
                // raw.
                case SUCCESS://提交表单信息
                    String result = (String) msg.obj;
                    Log.d(TAG_01, "请求结果：" + result);
                    Gson gson = new Gson();
                    try {
                        JsonCjCommit commitBean = gson.fromJson(result, new TypeToken<JsonCjCommit>() {
                        }.getType());
                        boolean flag = commitBean.isFlag();
                        String msg_json = commitBean.getMsg();
                        int code = commitBean.getCode();
                        if (10000 == code) {
                            showToast("提交成功！");
                            getActivity().finish();
                        } else {
                            showToast("提示：" + msg_json);
                        }


                    } catch (Exception e) {
                        showToast("异常提示：" + result);
                    }

                    break;
                case ERROR://提交表单信息
                    showToast("网络或服务异常！");
                    break;
                // Parses the upload reply with org.json. Code 10000 fills the slot; any other code
                // marks the slot as failed.
                case SUCCESS_PICTURE://上传图片请求返回
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    String result_picture = (String) msg.obj;
                    int index = msg.arg1;
                    Log.d(TAG_01, "图片请求结果：" + result_picture);
                    try {
                        JSONObject json = new JSONObject(result_picture);
                        boolean flag = json.getBoolean("flag");
                        int code = json.getInt("code");
                        String msg_json = json.getString("msg");
                        if (10000 == code) {
                            // data is a server path, and only the part after its last '/' is kept.
                            // For example, a/b/c.jpg gives c.jpg, and tpUrl plus that name is
                            // loaded as the preview.
                            String data = json.getString("data");
                            String[] dataStr = data.split("/");
                            pictureFileName = dataStr[dataStr.length-1];
                            Log.d(TAG_01,"截取的文件名称："+pictureFileName);
                            pictureUrl = tpUrl + pictureFileName;
                            if(mFdl!=null){
                                switch (index){
                                    case 0:
                                        // Stores the name in this slot's field of mFdl, so a
                                        // repeated upload into the same slot replaces the earlier
                                        // name.
                                        mFdl.setJcbg01(pictureFileName);

                                        tv_fdl_tp01.setText("√");
                                        Glide.with(NewFdlFragment.this.getActivity())
                                                .load(pictureUrl)
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                                                        .error(R.mipmap.shangchuan)
                                                        .placeholder(R.mipmap.jiazai))
                                                .into(img_fdl_jcbg_01);
                                        break;
                                    case 1:
                                        mFdl.setJcbg02(pictureFileName);
                                        tv_fdl_tp02.setText("√");
                                        Glide.with(NewFdlFragment.this.getActivity())
                                                .load(pictureUrl)
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                                                        .error(R.mipmap.shangchuan)
                                                        .placeholder(R.mipmap.jiazai))
                                                .into(img_fdl_jcbg_02);
                                        break;
                                    case 2:
                                        mFdl.setJcbg03(pictureFileName);
                                        tv_fdl_tp03.setText("√");
                                        Glide.with(NewFdlFragment.this.getActivity())
                                                .load(pictureUrl)
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                                                        .error(R.mipmap.shangchuan)
                                                        .placeholder(R.mipmap.jiazai))
                                                .into(img_fdl_jcbg_03);
                                        break;
                                    case 3:
                                        mFdl.setJcbg04(pictureFileName);
                                        tv_fdl_tp04.setText("√");
                                        Glide.with(NewFdlFragment.this.getActivity())
                                                .load(pictureUrl)
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10))
                                                        .error(R.mipmap.shangchuan)
                                                        .placeholder(R.mipmap.jiazai))
                                                .into(img_fdl_jcbg_04);
                                        break;
                                }
                                // Rebuilt after every successful upload from the four getters in
                                // slot order. This keeps each position in tpAll tied to its slot
                                // whatever order the uploads finish in.
                                tpAll = mFdl.getJcbg01()+"&"+mFdl.getJcbg02()+"&"+mFdl.getJcbg03()+"&"+mFdl.getJcbg04();
                            }

                        } else {
                            // A code other than 10000 shows the failure image, a red label and the
                            // server's msg. A name stored earlier for this slot stays in mFdl and
                            // in tpAll.
                            if(mFdl!=null){
                                switch (index){
                                    case 0:
                                        img_fdl_jcbg_01.setImageResource(R.mipmap.shangchuan_sb);
                                        tv_fdl_tp01.setText("失败");
                                        tv_fdl_tp01.setTextColor(Color.RED);
                                        break;
                                    case 1:
                                        img_fdl_jcbg_02.setImageResource(R.mipmap.shangchuan_sb);
                                        tv_fdl_tp02.setText("失败");
                                        tv_fdl_tp02.setTextColor(Color.RED);
                                        break;
                                    case 2:
                                        img_fdl_jcbg_03.setImageResource(R.mipmap.shangchuan_sb);
                                        tv_fdl_tp03.setText("失败");
                                        tv_fdl_tp03.setTextColor(Color.RED);
                                        break;
                                    case 3:
                                        img_fdl_jcbg_04.setImageResource(R.mipmap.shangchuan_sb);
                                        tv_fdl_tp04.setText("失败");
                                        tv_fdl_tp04.setTextColor(Color.RED);
                                        break;
                                }
                                Toast.makeText(NewFdlFragment.this.getActivity(),"提示！"+msg_json, Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        // Reached when the body is not JSON or lacks one of the keys, because
                        // getBoolean, getInt and getString throw on a missing key.
                        showToast("图片提交异常："+result_picture);
                    }
                    // Copies the current slot names after every upload reply, successful or not,
                    // for the log line below.
                    jcbg01 = mFdl.getJcbg01();
                    jcbg02 = mFdl.getJcbg02();
                    jcbg03 = mFdl.getJcbg03();
                    jcbg04 = mFdl.getJcbg04();
                    Log.d(TAG_01,"得到图片:\n第一张~"+jcbg01+"\n第二张~"+jcbg02+"\n第三张~"+jcbg03+"\n第四张~"+jcbg04);
                    break;
                // On code 10000 the lookup data prefills the form. Numeric values become spinner
                // positions and text values are copied into the fields. Each setSelection call
                // also triggers onItemSelected, which updates the values that will be submitted.
                case SUCCESS_SCAN://环保标识码扫描返回数据
                    String scanResult = (String) msg.obj;
                    Log.d(TAG_01, "非道路扫描结果-数据：" + scanResult);
                    Gson gson_scan = new Gson();
                    try {
                        JsonFdlHbbsm jsonFdlHbbsm = gson_scan.fromJson(scanResult, new TypeToken<JsonFdlHbbsm>() {
                        }.getType());
                        boolean flag = jsonFdlHbbsm.isFlag();
                        String msg_json = jsonFdlHbbsm.getMsg();
                        int code = jsonFdlHbbsm.getCode();
                        if (10000 == code) {
                            int pfjd = jsonFdlHbbsm.getData().getPfjd();
                            // Compared as text. Values 0 to 18 select positions 1 to 19, one past
                            // the number, so 4 selects position 5. Any other value leaves the
                            // spinner unchanged.
                            String jxlb = String.valueOf(jsonFdlHbbsm.getData().getJxlb());
                            int rlzl = jsonFdlHbbsm.getData().getRlzl();
                            String gl = jsonFdlHbbsm.getData().getGl();
                            // Values 1 to 6 select the same position in the pfjd array. 7, 8 and 9
                            // all select position 9, the last entry, and any other value leaves
                            // the spinner as it was.
                            if (1 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(1);
                            }
                            if (2 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(2);
                            }
                            if (3 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(3);
                            }
                            if (4 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(4);
                            }
                            if (5 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(5);
                            }
                            if (6 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(6);
                            }
                            if (7 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(9);
                            }
                            if (8 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(9);
                            }
                            if (9 == pfjd) {
                                sp_cj_fdl_pfjd.setSelection(9);
                            }
                            if ("0".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(1);
                            }
                            if ("1".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(2);
                            }
                            if ("2".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(3);
                            }
                            if ("3".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(4);
                            }
                            if ("4".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(5);
                            }
                            if ("5".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(6);
                            }
                            if ("6".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(7);
                            }
                            if ("7".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(8);
                            }
                            if ("8".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(9);
                            }
                            if ("9".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(10);
                            }
                            if ("10".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(11);
                            }
                            if ("11".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(12);
                            }
                            if ("12".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(13);
                            }
                            if ("13".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(14);
                            }
                            if ("14".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(15);
                            }
                            if ("15".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(16);
                            }
                            if ("16".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(17);
                            }
                            if ("17".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(18);
                            }
                            if ("18".equals(jxlb)) {
                                sp_cj_fdl_jxlx.setSelection(19);
                            }

                            // Values 1 to 6 select the same position in the rlzl array, and any
                            // other value changes nothing. The selection then runs through the
                            // letter-code mapping in onItemSelected.
                            if (1 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(1);
                            }
                            if (2 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(2);
                            }
                            if (3 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(3);
                            }
                            if (4 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(4);
                            }
                            if (5 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(5);
                            }
                            if (6 == rlzl) {
                                sp_cj_fdl_rlzl.setSelection(6);
                            }
                            // Text fields are overwritten with the reply's values, replacing
                            // anything the user had typed.
                            et_cj_fdl_gl.setText(gl);
                            et_cj_fdl_jxxh.setText(jsonFdlHbbsm.getData().getJxcpggxh());
                            et_cj_fdl_sydw.setText(jsonFdlHbbsm.getData().getSydd());
                            et_cj_fdl_pp.setText(jsonFdlHbbsm.getData().getPin());
                            // The three report image values are cast to String and only logged;
                            // the image slots are not filled from them. A value of another type
                            // throws and ends in the catch below.
                            String jcbgzp = (String) jsonFdlHbbsm.getData().getJcbgzp();
                            String jcbgzp1 = (String) jsonFdlHbbsm.getData().getJcbgzp1();
                            String jcbgzp2 = (String) jsonFdlHbbsm.getData().getJcbgzp2();
                            Log.d(TAG_01, "图片1：" + jcbgzp + "\n图片2：" + jcbgzp1 + "\n图片3：" + jcbgzp2);
                        } else {
                            showToast("失败！" + msg_json);
                        }
                    }catch (Exception e){
                        // Any parse failure, missing data or failed cast in this branch shows the
                        // raw reply text.
                        showToast("请求异常！"+ scanResult);
                    }

                    break;

                // Reached only when the transport failed; a reply with an error code goes through
                // SUCCESS_SCAN instead.
                case ERROR_SCAN://环保标识码查询失败
                    showToast("二维码内容识别失败，请重试");
                    break;
                // Transport failure of an upload. It marks the slot like a rejected upload but
                // with the label 异常, and leaves mFdl and tpAll untouched.
                case ERROR_PICTURE://上传图片异常返回
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                    String result_picture1 = (String) msg.obj;
                    Log.d(TAG_01, "图片失败结果：" + result_picture1);
                    int index1 = msg.arg1;
                    if(mFdl!=null){
                        switch (index1){
                            case 0:
                                img_fdl_jcbg_01.setImageResource(R.mipmap.shangchuan_sb);
                                tv_fdl_tp01.setText("异常");
                                tv_fdl_tp01.setTextColor(Color.RED);
                                break;
                            case 1:
                                img_fdl_jcbg_02.setImageResource(R.mipmap.shangchuan_sb);
                                tv_fdl_tp02.setText("异常");
                                tv_fdl_tp02.setTextColor(Color.RED);
                                break;
                            case 2:
                                img_fdl_jcbg_03.setImageResource(R.mipmap.shangchuan_sb);
                                tv_fdl_tp03.setText("异常");
                                tv_fdl_tp03.setTextColor(Color.RED);
                                break;
                            case 3:
                                img_fdl_jcbg_04.setImageResource(R.mipmap.shangchuan_sb);
                                tv_fdl_tp04.setText("异常");
                                tv_fdl_tp04.setTextColor(Color.RED);
                                break;
                        }
                    }
                    Toast.makeText(NewFdlFragment.this.getActivity(),"上传异常！网络或者图片问题，请重新上传", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 提交非道路机械抽检信息
     */
    private void commitFdl() {
        // Every value is read at submit time, so the request reflects the latest edits, spinner
        // choices and uploaded names.
        int userType = Preferences.getPreferences(mContext).getLoginUserType();
        String ssqx = Preferences.getPreferences(mContext).getLoginUserQx();
        Log.d(TAG_01, "用户类型：" + userType + "\n所属区县" + ssqx);

        String jcrq = tv_cj_fdl_jcsj.getText().toString();
        String hbbsm = et_cj_fdl_hbbsm.getText().toString();
        String sydw = et_cj_fdl_sydw.getText().toString();
        String gl = et_cj_fdl_gl.getText().toString();
        String zcrq = tv_cj_fdl_zzrq.getText().toString();
        String pp = et_cj_fdl_pp.getText().toString();
        String jxxh = et_cj_fdl_jxxh.getText().toString();
        String jcff = et_cj_fdl_jcff.getText().toString();
        String jcjg1 = et_cj_fdl_jcjg01.getText().toString();
        String jcjg2 = et_cj_fdl_jcjg02.getText().toString();
        String jcjg3 = et_cj_fdl_jcjg03.getText().toString();
        String cfrq = tv_cj_fdl_cfrq.getText().toString();
        String cfdd = et_cj_fdl_cfdd.getText().toString();
        String cfje = et_cj_fdl_cfje.getText().toString();
        String fkjnrq = tv_cj_fdl_fkjn_date.getText().toString();
        String zfry = tv_cj_fdl_zfry.getText().toString();
        String zfrydw = et_cj_fdl_zfrydw.getText().toString();


        // Only two checks block the submit: an empty hbbsm and the cflx placeholder. Every other
        // field may be sent empty.
        if (TextUtils.isEmpty(hbbsm)) {
            showToast("请输入需查询的内容");
            return;
        }
        if (1000 == sp_cflx) {
            showToast("请选择处罚类型");
            return;
        }
        // This dialog is dismissed when the handler receives SUCCESS or ERROR.
        pd = new ProgressDialog(mContext);
        pd.setTitle("处理数据");
        pd.setMessage("提交中...");
        pd.setCancelable(false);
        pd.show();
        String urls = url_app + "ydzf/sampinspection/saveFdljx";
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // Gson turns the HashMap into one flat JSON object. sfcf, cflx and userType go in as
        // numbers, and every other value as a string.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("jcrq", jcrq);
        map.put("hbbsm", hbbsm);
        map.put("jxlx", sp_jxlx);
        map.put("pfjd", sp_pfjd);
        map.put("sydw", sydw);
        map.put("gl", gl);
        map.put("zcrq", zcrq);
        map.put("pp", pp);
        map.put("jxxh", jxxh);
        map.put("rlzl", sp_rlzl);
        map.put("jcff", jcff);
        map.put("jcjg1", jcjg1);
        map.put("jcjg2", jcjg2);
        map.put("jcjg3", jcjg3);
        // tpAll stays an empty string until the first successful image upload.
        map.put("jcbg", tpAll);
        map.put("sfcf", sfcf);
        map.put("cfrq", cfrq);
        map.put("cfdd", cfdd);
        map.put("cflx", sp_cflx);
        map.put("cfje", cfje);
        map.put("fkjnrq", fkjnrq);
        map.put("zfry", zfry);
        map.put("zfrydw", zfrydw);
        map.put("ssqx", ssqx);
        map.put("userType", userType);//用户类型
        map.put("userToken", userToken);//用户token
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, json);

        final Request request = new Request.Builder()
                .url(urls)
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .header("Authorization", "Bearer " + userToken)//token
                .post(body)
                .build();
        // A network failure posts ERROR with no payload. Any HTTP reply, whatever its status,
        // posts SUCCESS with its body.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Message msg = Message.obtain();
                msg.what = ERROR;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS;
                msg.obj = res;
                handler.sendMessage(msg);
            }
        });

    }

    /**
     * 非道路按环保标识码查询机械信息
     */
    private void scanFdl(String hbbsmCode) {
        // The lookup uses a GET to a different base URL, root_url_login, and sends no
        // Authorization header.
        pd = new ProgressDialog(getActivity());
        pd.setTitle("获取并加载数据...");
        pd.setCancelable(false);
        pd.show();
        //非道路-扫描二维码
        String urls = getResources().getString(R.string.root_url_login) + "api-fdl/fdl/jxdjxx/getDetailsById";
        // The code is appended to the query string as it stands, with nothing added around it.
        urls = urls + "?hbbsm=" + hbbsmCode;
        final Request request = new Request.Builder()
                .url(urls)
                .get()
                .build();
        // A failure posts ERROR_SCAN; every reply body is posted as SUCCESS_SCAN for parsing.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = ERROR_SCAN;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Message msg = Message.obtain();
                msg.what = SUCCESS_SCAN;
                msg.obj = res;
                handler.sendMessage(msg);

            }
        });
    }

    private void getPicFromCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        String photoUri = patrUri(System.currentTimeMillis() + "");
        //设置拍照后的图片保存到文件中
        newFile_1 = new File(photoUri);
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                    "com.welrolia.mobileenforcement.fileprovider", newFile_1));
        } else {
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile_1));
        }
        // Request code 101 makes onActivityResult upload newFile_1 into slot 0.
        startActivityForResult(getImageByCamera, 101);

    }

    /**
     * Works like getPicFromCamera, but for slot 1, with newFile_2 and request code 102.
     */
    private void getPicFromCamera02() {
        Intent getImageByCamera_02 = new Intent("android.media.action.IMAGE_CAPTURE");
        String photoUri = patrUri(System.currentTimeMillis() + "");
        //设置拍照后的图片保存到文件中
        newFile_2 = new File(photoUri);
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera_02.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                    "com.welrolia.mobileenforcement.fileprovider", newFile_2));
        } else {
            getImageByCamera_02.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile_2));
        }

        startActivityForResult(getImageByCamera_02, 102);
    }

    /**
     * Works like getPicFromCamera, but for slot 2, with newFile_3 and request code 103.
     */
    private void getPicFromCamera03() {
        Intent getImageByCamera_03 = new Intent("android.media.action.IMAGE_CAPTURE");
        String photoUri = patrUri(System.currentTimeMillis() + "");
        //设置拍照后的图片保存到文件中
        newFile_3 = new File(photoUri);
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera_03.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                    "com.welrolia.mobileenforcement.fileprovider", newFile_3));
        } else {
            getImageByCamera_03.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile_3));
        }

        startActivityForResult(getImageByCamera_03, 103);
    }

    /**
     * Works like getPicFromCamera, but for slot 3, with newFile_4 and request code 104.
     */
    private void getPicFromCamera04() {
        Intent getImageByCamera_04 = new Intent("android.media.action.IMAGE_CAPTURE");
        String photoUri = patrUri(System.currentTimeMillis() + "");
        //设置拍照后的图片保存到文件中
        newFile_4 = new File(photoUri);
        if (Build.VERSION.SDK_INT >= 24) {
            getImageByCamera_04.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),
                    "com.welrolia.mobileenforcement.fileprovider", newFile_4));
        } else {
            getImageByCamera_04.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile_4));
        }

        startActivityForResult(getImageByCamera_04, 104);
    }

    /**
     * Opens the image picker. The chosen content URI returns under GALLERY_REQUEST_CODE_4 and is
     * uploaded into slot 3.
     */
    private void choosePhoto4() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE_4);
    }

    /**
     * Opens the image picker; the result returns under GALLERY_REQUEST_CODE_3 for slot 2.
     */
    private void choosePhoto3() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE_3);
    }

    /**
     * Opens the image picker; the result returns under GALLERY_REQUEST_CODE_2 for slot 1.
     */
    private void choosePhoto2() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE_2);
    }

    /**
     * Opens the image picker; the result returns under GALLERY_REQUEST_CODE for slot 0.
     */
    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * 点击上传处理
     */
    private void okPut(int type) {

        // Without the storage write permission this only requests it and returns, so the user must
        // tap the image again after granting. With the permission, type 1 to 4 opens the gallery
        // for slots 0 to 3, 10 to 40 opens the camera for the same slots, and any other value
        // shows a toast.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            if (1 == type)//相册
            {
                choosePhoto();
            }
            else if (2 == type)//相册
            {
                choosePhoto2();
            }
            else if (3 == type)//相册
            {
                choosePhoto3();
            }
            else if (4 == type)//相册
            {
                choosePhoto4();
            }
            else if (10 == type)//相机
            {
                getPicFromCamera();
            }
            else if (20 == type)//相机
            {
                getPicFromCamera02();
            }
            else if (30 == type)//相机
            {
                getPicFromCamera03();
            }
            else if (40 == type)//相机
            {
                getPicFromCamera04();
            } else {
                showToast("未知错误！");
            }
        }

    }

    /**
     * 在外部存储的 YdzfPhoto 目录下生成图片文件路径
     */
    private String patrUri(String time) {
        // Builds the path <external storage>/YdzfPhoto/<time>.jpg, creating the directory on first
        // use, and records it in mPhotoPath. It returns only a path and creates no file.
        String path = null;
        String fileName = time + ".jpg";
        path = Environment.getExternalStorageDirectory().getPath() + "/YdzfPhoto/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        mPhotoPath = path + fileName;
        return mPhotoPath;
    }

    /**
     * 将图片以JPEG格式保存到文件
     */
    private File saveFile(Bitmap bm, String path) throws IOException {
        // Deletes any file already at the path, then writes the bitmap as a JPEG. If compress
        // throws, for example because the bitmap is null, the method returns null after finally
        // has closed the stream. An IOException from opening the stream goes to the caller.
        File myCaptureFile = new File(path);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        String filePath = path;
        System.out.println("--------------filePath文件路径：" + filePath);
        File file = new File(filePath);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Quality 100 keeps as much detail as the already down-sampled bitmap holds, so the
            // file's size follows the decoded dimensions.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            showToast("文件压缩失败！");
            return null;
        } finally {
            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    //动态申请所需权限
    private void DongTaiShare() {
        // Runs only on API 23 and later, where runtime permissions exist. It requests all seven
        // permissions through the activity with code 123. If any is still not granted at the
        // moment of the check, it requests them again through the fragment with
        // REQUEST_CODE_CONTACT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS,
                    Manifest.permission.CAMERA,
            };
            // requestPermissions is asynchronous, so the loop below sees the grant state as it was
            // before the user answered this request.
            ActivityCompat.requestPermissions(getActivity(), permissions, 123);
            for (String str : permissions) {
                if (getActivity().checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                    return;
                }
            }
        }
    }
}
