/*
 * Shows each string of the list in a row that reuses the alarm details layout, with a fixed status
 * label in every row, and passes row taps to one optional listener. Taps carry no position, so the
 * listener cannot tell rows apart. The row count always equals the current size of the list, which
 * is held by reference.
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
import com.welrolia.mobileenforcement.activity.HostLsListActivity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LsItemAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<String> mList;
    private OnItemClickListener clickListener;

    /**
     * The activity doubles as the inflation context.
     */
    public LsItemAdapter(HostLsListActivity activity, List<String> list) {
        this.mContext=activity;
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
        // The label text is the same constant on every bind and does not depend on the list entry.
        alarmDetailsHolder.mTypeShow.setText("[未办结 ]");
        alarmDetailsHolder.mDetailsTv.setText(mList.get(position));
        // A new click listener replaces the one a recycled row kept, and the null check at tap
        // time lets a listener set later still be used.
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
        private TextView mTypeShow;

        /**
         * Unlike the alarm details holder, this one also reads the type label, so the shared
         * layout must contain all three ids.
         */
        public AlarmDetailsHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            mDetailsTv = itemView.findViewById(R.id.alarm_details_tv);
            mDetailsLayout = itemView.findViewById(R.id.alarm_details_layout);
            mTypeShow = itemView.findViewById(R.id.alarm_details_type);
        }
    }


}
