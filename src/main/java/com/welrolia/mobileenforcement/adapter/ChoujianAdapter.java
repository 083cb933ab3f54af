/*
 * Fills each row with a string from the given list and a fixed task title chosen by the same
 * position, and forwards row taps to one optional listener without the position. The title array
 * holds six entries, so the list must not be longer than six, or binding a seventh row throws an
 * index error.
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

public class ChoujianAdapter extends RecyclerView.Adapter {
   private Context mContext;
   private List<String> mList;
   private OnItemClickListener onItemClickListener;
   /**
    * Titles are matched to rows by index: position 0 gets the first title and position 5 the last.
    */
   private String[] mTitleItems = {"路检路查任务", "入户抽查任务", "用车大户检查任务", "非道路机械检测任务", "检测机构检查任务", "加油站检查任务"};
    public ChoujianAdapter(Context context, List<String> list) {
        this.mContext=context;
        this.mList=list;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.choujian_list_details, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
     MyViewHolder myViewHolder= (MyViewHolder) holder;
     myViewHolder.mTv.setText(mList.get(position));
     myViewHolder.mTvTitle.setText(mTitleItems[position]);
     // The listener is read when the tap happens, so one set after binding is still called. Each
     // bind replaces the listener left on a recycled row.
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
        private TextView mTvTitle;

        /**
         * Looks up the text, title and layout views once per holder, so binding only sets values.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.choujian_list_tv);
            mTvTitle = itemView.findViewById(R.id.choujian_list_title);
            mLayout = itemView.findViewById(R.id.choujian_list_layout);
        }
    }


}
