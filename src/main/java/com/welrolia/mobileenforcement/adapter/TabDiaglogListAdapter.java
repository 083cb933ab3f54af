/*
 * Shows each string as a tappable text row in a dialog list and reports the tapped row's position
 * to one optional listener, so the caller can map it back to its own list. The count follows the
 * current size of the list, which is held by reference.
 */
package com.welrolia.mobileenforcement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TabDiaglogListAdapter extends RecyclerView.Adapter {
    public interface  OnItemClickListener{
        void onClick(int pos);
    }

   private Context mContext;
   private List<String> mList;
   private OnItemClickListener onItemClickListener;
    public TabDiaglogListAdapter(Context context, List<String> list) {
        this.mContext=context;
        this.mList=list;
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.tab_dialog_item, parent, false);
        return new TabListHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
     TabListHolder tabListHolder= (TabListHolder) holder;
     tabListHolder.mTv.setText(mList.get(position));
     // Only the text view takes clicks, not the whole row. The position is captured when the row
     // is bound, so it matches the list only while rows are rebound after changes.
     tabListHolder.mTv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // This is checked at tap time, so a listener set after binding still fires.
             if (onItemClickListener!=null){
                 onItemClickListener.onClick(position);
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


    class TabListHolder extends RecyclerView.ViewHolder {

        private TextView mTv;

        public TabListHolder(@NonNull View itemView) {
            super(itemView);
            mTv = itemView.findViewById(R.id.tab_dialog_tv);
        }
    }


}
