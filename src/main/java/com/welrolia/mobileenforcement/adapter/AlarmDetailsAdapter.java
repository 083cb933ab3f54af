/*
 * Binds a list of strings into rows of the alarm details layout for a RecyclerView and reports row
 * taps to one optional listener. The list is kept by reference, so the row count follows its
 * current size. The listener gets no position, so it cannot tell which row was tapped.
 */
package com.welrolia.mobileenforcement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.activity.yubaojingactivitytask.AlarmDetailsActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AlarmDetailsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mList;
    private OnItemClickListener clickListener;

    /**
     * Takes the alarm details activity as the context used to inflate rows.
     */
    public AlarmDetailsAdapter(AlarmDetailsActivity alarmDetailsActivity, List<String> list) {
        this.mContext=alarmDetailsActivity;
        this.mList = list;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.alarm_details_list, parent, false);
        return new AlarmDetailsHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        AlarmDetailsHolder alarmDetailsHolder= (AlarmDetailsHolder) holder;
        alarmDetailsHolder.mDetailsTv.setText(mList.get(position));
        // A fresh listener is set on each bind, replacing the one left on a recycled row. The null
        // check runs at click time, so a listener registered after binding still receives taps.
        alarmDetailsHolder.mDetailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.onItemClick();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

   public void setOnItemClickListener(OnItemClickListener clickListener){
       this.clickListener=clickListener;
   }

   //点击接口
    public interface OnItemClickListener {
                void onItemClick();
    }
    class AlarmDetailsHolder extends RecyclerView.ViewHolder {
        private TextView mDetailsTv;
        private LinearLayout mDetailsLayout;

        /**
         * Both ids must exist in the inflated layout, or the lookups return null and binding fails
         * when it sets text or a click listener.
         */
        public AlarmDetailsHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            mDetailsTv = itemView.findViewById(R.id.alarm_details_tv);
            mDetailsLayout = itemView.findViewById(R.id.alarm_details_layout);
        }
    }


}
