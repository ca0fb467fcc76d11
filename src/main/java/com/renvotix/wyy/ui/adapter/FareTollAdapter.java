/*
 * Edits a list of toll entries, each with an entry point, an exit point and a fee. Text watchers
 * write every edit straight back into the TollsVOS objects passed to setData, so the edits land in
 * the caller's own objects. setEnable(false) makes the rows read-only on the next bind. Unlike the
 * fuel list, the stored values are shown as they are, without number formatting.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.http.response.TollsVOS;
import com.renvotix.wyy.utils.DecimalInputTextWatcher;
import com.renvotix.wyy.utils.MyTextWatcher;

import java.util.List;

public class FareTollAdapter extends RecyclerView.Adapter<FareTollAdapter.ViewHolder> {
    /**
     * Null until setData; getItemCount then reports no rows.
     */
    private List<TollsVOS> tollsList;
    private final Context context;
    private boolean click = true;

    public FareTollAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fare_toll_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TollsVOS item = tollsList.get(position);
        // All three labels carry the row number counted from 1, so position 2 shows "入口3：", "出口3："
        // and "费用3：".
        holder.tv1.setText("入口"+(position+1)+"：");
        holder.tv2.setText("出口"+(position+1)+"：");
        holder.tv3.setText("费用"+(position+1)+"：");
        // Only the fee field gets the decimal input watcher; both address fields take free text.
        holder.etMoney.addTextChangedListener(new DecimalInputTextWatcher(holder.etMoney, 8, 2));
        // These watchers are attached before the text is set below. Setting the text fires them,
        // which writes the same values back into the item. The watchers of the holder's previous
        // bind are removed first.
        holder.etRuAddress.removeTextChangedListener(holder.ruWatcher);
        holder.etChuAddress.removeTextChangedListener(holder.chuWatcher);
        holder.etMoney.removeTextChangedListener(holder.moneyWatcher);
        // Each watcher writes to the item at the position of this bind.
        holder.etRuAddress.addTextChangedListener(holder.ruWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tollsList.get(position).setStartAddress(s.toString());
            }
        });
        holder.etChuAddress.addTextChangedListener(holder.chuWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tollsList.get(position).setEndAddress(s.toString());
            }
        });
        holder.etMoney.addTextChangedListener(holder.moneyWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tollsList.get(position).setMoney(s.toString());
            }
        });
        // A null value shows an empty field, and the watcher above then stores "" in the item,
        // replacing the null.
        holder.etRuAddress.setText(item.getStartAddress());
        holder.etChuAddress.setText(item.getEndAddress());
        holder.etMoney.setText(item.getMoney());
        // Only false changes the views; a true value sets nothing back on views disabled by an
        // earlier bind.
        if (!click){
            holder.etRuAddress.setEnabled(false);
            holder.etChuAddress.setEnabled(false);
            holder.etMoney.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        return tollsList == null ? 0 : tollsList.size();
    }

    public void setData(List<TollsVOS> tollsList) {
        this.tollsList = tollsList;
        // Every row is bound again with the new list.
        notifyDataSetChanged();
    }

    public void setEnable(boolean click) {
        this.click=click;
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tv1;
        private final AppCompatTextView tv2;
        private final AppCompatTextView tv3;
        private final AppCompatEditText etRuAddress;
        private final AppCompatEditText etChuAddress;
        private final AppCompatEditText etMoney;
        /**
         * The watchers of the current bind, kept so the next bind can remove them; null before the
         * first bind.
         */
        private MyTextWatcher ruWatcher, chuWatcher, moneyWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            etRuAddress = itemView.findViewById(R.id.et_ru_address);
            etChuAddress = itemView.findViewById(R.id.et_chu_address);
            etMoney = itemView.findViewById(R.id.et_money);
        }
    }
}
