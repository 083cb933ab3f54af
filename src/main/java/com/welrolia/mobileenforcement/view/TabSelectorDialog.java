/*
 * Shows a bottom-anchored dialog listing the given strings and reports which row was tapped. The
 * constructor sets everything up in order: window style and size first, then initView finds the
 * list and finish icon, then initData wires them, so initView must run before initData. Tapping a
 * row passes its index to the caller's callback, if there is one, and then closes the dialog. The
 * finish icon closes it without calling the callback.
 */
package com.welrolia.mobileenforcement.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.adapter.TabDiaglogListAdapter;

import java.util.List;

public class TabSelectorDialog extends Dialog {

    private Context mContext;

    private Activity mActivity;

    private List<String> mList;
    private RecyclerView mTabDialogList;
    private ImageView mLeftFinish;

    public TabSelectorDialog(@NonNull Context context, Activity activity, List<String> list, OnSlectClick click) {
        super(context, R.style.TabDialog);
        mContext = context;
        mActivity = activity;
        mList = list;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tab_selector_dialog);

        //设置布局文件在底部
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);//外部不可触摸

        //设置宽高
        WindowManager.LayoutParams params = getWindow().getAttributes(); //获取对话框当前的参数值
        params.gravity = Gravity.BOTTOM;
        int width = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();//获取手机屏幕宽度
        int height = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();//获取手机屏幕高度

        // The width is the shorter screen side, so the dialog keeps its portrait width even in
        // landscape; for example, a 1920x1080 display gives a width of 1080.
        params.width = width > height ? height : width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        initView();

        initData(click);
    }

    private void initView() {
        mTabDialogList = findViewById(R.id.tab_dialog_list);
        mLeftFinish = findViewById(R.id.tab_dialog_finish);
    }

    private void initData(OnSlectClick click) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mTabDialogList.setLayoutManager(layoutManager);
        TabDiaglogListAdapter adapter = new TabDiaglogListAdapter(mContext, mList);
        mTabDialogList.setAdapter(adapter);
        adapter.setOnItemClickListener(new TabDiaglogListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int index) {
                // The callback is optional; with a null click a row tap still dismisses the
                // dialog.
                if (click != null) {
                    click.onSelect(index);
                }
                dismiss();
            }
        });
        mLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Called with the index the adapter reports for the tapped row, just before the dialog
     * dismisses itself.
     */
    public interface OnSlectClick {
        void onSelect(int index);
    }
}
