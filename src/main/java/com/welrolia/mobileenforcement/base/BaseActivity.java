/*
 * Base screen for the app's activities. onCreate stores the context, makes one reusable toast,
 * takes the launching intent (or an empty one), runs the two abstract hooks (views first, then
 * data) and registers the activity with SysApplication. Subclasses supply the hooks and use the
 * helpers to find views, wire clicks, show toasts at the top of the screen and set up a title bar.
 * In that title bar a tap on iv_left reaches onClick, which runs AnimUtils.toRightAnim.
 */
package com.welrolia.mobileenforcement.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.tool.SysApplication;
import com.welrolia.mobileenforcement.utils.AnimUtils;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One toast is shared by every showToast call, so a new message replaces the text of the toast
     * already shown instead of stacking another.
     */
    private Toast toast;
    /**
     * 上下文
     */
    protected Context mContext;
    protected Intent intent;
    /**
     * statusBar
     */
    protected boolean useThemestatusBarColorr = true;
    protected boolean useStatusBarColor = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before the hooks run, so showToast already works inside initViewAfterOnCreate.
        toast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
        // The intent is never null afterwards, so subclasses can read extras without a null check.
        intent = getIntent() == null ? (new Intent()) : getIntent();
        // Views are set up before data, so the data hook can rely on the views the view hook
        // prepared.
        initViewAfterOnCreate();
        initDataAfterOnCreate();
        // Runs only after both hooks return; if a hook throws, the activity is not registered.
        SysApplication.getInstance().addActivity(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 用于初始化View
     */
    public abstract void initViewAfterOnCreate();

    /**
     * 用于初始化数据
     */
    public abstract void initDataAfterOnCreate();

    @Override
    public void onClick(View v) {
        // Only the left image reacts here; a subclass that overrides onClick must call super to
        // keep this behaviour.
        if (v.getId() == R.id.iv_left) {
            AnimUtils.toRightAnim(mContext);
        }
    }

    protected <T> T $(int viewId) {
        // The cast is unchecked: a wrong T fails with ClassCastException in the caller, and an
        // unknown id yields null.
        return (T) findViewById(viewId);
    }

    /**
     * 为Activity设置按钮监听事件
     */
    protected void registerOnClickListener(BaseActivity listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 提示框显示信息
     */
    protected void showToast(String msg) {
        // Non-empty text reuses the shared toast; an empty or null message replaces the shared
        // toast with a new one, which later calls then reuse.
        if (!TextUtils.isEmpty(msg)) {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
            // Places the toast at the top, 60 pixels down.
            toast.setGravity(Gravity.TOP, 0, 60);
            toast.show();
        } else {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP,0,60);
            toast.show();
        }
    }

    protected void showToast(int resId) {
        // getString throws Resources.NotFoundException for an id that does not exist.
        showToast(getString(resId));
    }

    protected void backWithTitle(String title) {
        TextView tvtitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title) && tvtitle != null) {
            tvtitle.setText(title);
        }
        // The layout must contain R.id.iv_left; without it getLeftIV returns null and this line
        // throws, unlike the null-checked title.
        getLeftIV().setOnClickListener(this);
    }

    /**
     * 获取主界面左侧图片控件
     */
    protected ImageView getLeftIV() {
        // Getting the image also makes it visible; a null result is passed on to the caller.
        ImageView ivleft = findViewById(R.id.iv_left);
        if (ivleft != null) {
            ivleft.setVisibility(View.VISIBLE);
        }
        return ivleft;
    }

    /**
     * 获取主界面右侧图片控件
     */
    protected ImageView getRightIV() {
        ImageView ivright = findViewById(R.id.iv_right);
        if (ivright != null) {
            ivright.setVisibility(View.VISIBLE);
        }
        return ivright;
    }
}
