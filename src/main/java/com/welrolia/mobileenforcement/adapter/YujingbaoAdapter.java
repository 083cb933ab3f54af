/*
 * Binds each string of a list into a row of its list layout and forwards row taps to one optional
 * listener that receives no position. The row count is read from the list each time, so it follows
 * the list held by reference.
 */
package com.welrolia.mobileenforcement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class YujingbaoAdapter extends RecyclerView.Adapter {

   private Context mContext;
   private List<String> mList;
   private OnItemClickListener onItemClickListener;
    public YujingbaoAdapter(Context context, List<String> list) {
        this.mContext=context;
        this.mList=list;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.yubaojin_list_details, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
     MyViewHolder myViewHolder= (MyViewHolder) holder;
     myViewHolder.mTv.setText(mList.get(position));
     // Each bind sets a new listener on the row layout, replacing the one kept by a recycled row.
     // Because the null check happens at tap time, registering the listener after rows are shown
     // still works.
     myViewHolder.mLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             if (onItemClickListener!=null){
                 onItemClickListener.onClick();
             }
         }
     });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
  public void setOnItemClickListener(OnItemClickListener onItemClickListener){
       this.onItemClickListener=onItemClickListener;
  }
  public interface  OnItemClickListener{
       void onClick();
  }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView mTv;
        private RelativeLayout mLayout;

        /**
         * Both ids must be present in the inflated layout, or binding fails on a null view.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.yubaojing_list_tv);
            mLayout = itemView.findViewById(R.id.yubaojing_list_layout);
        }
    }


}
