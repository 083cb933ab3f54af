/*
 * Shows task list entries by placing each entry's state and task name in one text view, relying on
 * the base adapter for the inflater, the list and the binding flow.
 */
package com.welrolia.mobileenforcement.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.base.BaseRecyleAdapter;
import com.welrolia.mobileenforcement.base.BaseViewHoder;
import com.welrolia.mobileenforcement.model.CjTaskListData;

import java.util.List;

public class TestRecycleAdapter extends BaseRecyleAdapter<CjTaskListData, TestRecycleAdapter.ViewHolder> {

    public TestRecycleAdapter(Context mContext, List<CjTaskListData> mList) {
        super(mContext, mList);
    }

    @Override
    public ViewHolder getHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_cj_list, viewGroup,false));
    }

    @Override
    public void fillData(ViewHolder holder, int pos) {
       CjTaskListData data=list.get(pos);
       // The two fields are joined with no separator, so a state of A and a name of B display as
       // AB.
       holder.tv_name.setText(data.state+data.taskName);
    }

    class ViewHolder extends BaseViewHoder{
        /**
         * Field initializers run after super(itemView) returns, so this lookup happens once the
         * base holder is set up.
         */
        TextView tv_name= $(R.id.tv_name);
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
