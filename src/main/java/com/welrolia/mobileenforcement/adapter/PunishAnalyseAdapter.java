/*
 * Lists each chart entry of a penalty data object as a row with its name, its amount in yuan and
 * its share of the total amount. The row count is the size of the chart entry list, and each share
 * is computed on bind from the entry value and the overall total.
 */
package com.welrolia.mobileenforcement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welrolia.mobileenforcement.R;
import com.welrolia.mobileenforcement.bean.PunishBean;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

public class PunishAnalyseAdapter extends RecyclerView.Adapter {

   private Context mContext;
   private PunishBean.DataDTO mData;
    public PunishAnalyseAdapter(Context context, PunishBean.DataDTO data) {
        this.mContext=context;
        this.mData=data;
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.punish_analyse_layout, parent, false);
        return new PunishAnalyseHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
     PunishAnalyseHolder  punishAnalyseHolder=(PunishAnalyseHolder)holder;
        punishAnalyseHolder.mListCity.setText(mData.getEchartsData().get(position).getName());
        // The value string is shown as it came with 元 appended, while the share below parses the
        // same string as a number.
        punishAnalyseHolder.mListMoney.setText(mData.getEchartsData().get(position).getValue()+"元");
        //计算占比
        String proportion="";
        // The total and each value are amounts in yuan and may have decimals, e.g. "150.5".
        double total=Double.parseDouble(mData.getCfje());
        // Either parse throws NumberFormatException if its string is not numeric. A zero total
        // gives an infinite or NaN share through double division instead of an exception.
        double value=Double.parseDouble(mData.getEchartsData().get(position).getValue());
        // Setting both the minimum and the maximum to two fixes the output at exactly two
        // decimals.
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);//设置保留位数
        df.setMinimumFractionDigits(2);//设置保留位数
        // For a value of 30 and a total of 120, 30*100/120 gives 25, which is formatted as 25.00%.
        proportion=df.format(value*100/total)+"%";
        punishAnalyseHolder.mListRatio.setText("占比"+proportion);
    }

    @Override
    public int getItemCount() {
        return mData.getEchartsData().size();
    }

    class PunishAnalyseHolder extends RecyclerView.ViewHolder {

        private TextView mListCity;
        private TextView mListMoney;
        private TextView mListRatio;

        public PunishAnalyseHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            mListCity = itemView.findViewById(R.id.list_city);
            mListMoney = itemView.findViewById(R.id.list_money);
            mListRatio = itemView.findViewById(R.id.lis_ratio);
        }
    }
}
