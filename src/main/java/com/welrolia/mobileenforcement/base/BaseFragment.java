package com.welrolia.mobileenforcement.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base for fragments, with the same conventions as BaseActivity. A subclass sets its layout with
 * setContentLayout before super.onCreate; onCreateView then inflates it and runs the two init
 * hooks. Without a layout, onCreateView is left to the subclass and the hooks are not run.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * 上下文：宿主activity，在onAttach中赋值
     */
    protected Context mContext;
    private Toast toast;
    private int contentLayoutId;
    private View contentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 设置布局，须在super.onCreate之前调用
     */
    protected void setContentLayout(int layoutId) {
        this.contentLayoutId = layoutId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (contentLayoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        contentView = inflater.inflate(contentLayoutId, container, false);
        initViewAfterOnCreate();
        initDataAfterOnCreate();
        return contentView;
    }

    /**
     * 用于初始化View
     */
    protected abstract void initViewAfterOnCreate();

    /**
     * 用于初始化数据
     */
    protected abstract void initDataAfterOnCreate();

    @Override
    public void onClick(View v) {
        // No shared click handling; subclasses call super after their own.
    }

    /**
     * Unchecked cast, looked up in the layout set by setContentLayout.
     */
    protected <T> T $(int viewId) {
        return (T) contentView.findViewById(viewId);
    }

    /**
     * 为Fragment设置按钮监听事件
     */
    protected void registerOnClickListener(BaseFragment listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 提示框显示信息
     */
    protected void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.setGravity(Gravity.TOP, 0, 60);
        toast.show();
    }
}
