/*
 * Edits a list of refuel entries, each with an amount, a volume in litres and two photos. The
 * caller hands in the list through setData and gets photo taps back through OnOilPhotoListener,
 * with the photo type and row position. Text watchers write typed amounts and litres straight into
 * the same FuelVOS objects, so the caller reads the edited values from its own list.
 * setEnable(false) makes the rows read-only on the next bind.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.response.FuelVOS;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.utils.DecimalInputTextWatcher;
import com.renvotix.wyy.utils.MyTextWatcher;

import java.math.BigDecimal;
import java.util.List;

public class FareOilAdapter extends RecyclerView.Adapter<FareOilAdapter.ViewHolder> {
    private final Context context;
    /**
     * Null until setData is called; getItemCount then reports zero rows, so onBindViewHolder is
     * not reached.
     */
    private List<FuelVOS> fuelList;
    private OnOilPhotoListener mOilListener;
    private boolean click = true;

    public FareOilAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fare_oil_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FuelVOS item = fuelList.get(position);
        // Rows are labelled from 1, so position 0 reads "加油1：".
        holder.tv1.setText("加油"+(position+1)+"：");
        holder.etOilMoney.addTextChangedListener(new DecimalInputTextWatcher(holder.etOilMoney, 8, 2));
        holder.etOilLitre.addTextChangedListener(new DecimalInputTextWatcher(holder.etOilLitre, 8, 2));
        // The position is captured at bind time, so a tap reports the row index that was current
        // when the row was last bound.
        holder.ivOilStart.setOnClickListener(v -> {
            if (mOilListener != null) {
                mOilListener.onPhotoClick(1, holder.ivOilStart, position);
            }
        });
        holder.ivOilEnd.setOnClickListener(v -> {
            if (mOilListener != null) {
                mOilListener.onPhotoClick(2, holder.ivOilEnd, position);
            }
        });
        // These watchers are added before the text is set below. Setting the text therefore also
        // writes the formatted value back into the item, for example "100.00" is stored as "100".
        // The watchers of the holder's previous bind are removed first, and its text cleared.
        holder.etOilMoney.removeTextChangedListener(holder.moneyWatcher);
        holder.etOilLitre.removeTextChangedListener(holder.litreWatcher);
        holder.etOilMoney.setText("");
        holder.etOilLitre.setText("");
        // Each watcher writes to the item at this bind's position; the next bind of the holder
        // removes it through the fields above.
        holder.etOilMoney.addTextChangedListener(holder.moneyWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                fuelList.get(position).setMoney(s.toString());
            }
        });
        holder.etOilLitre.addTextChangedListener(holder.litreWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                fuelList.get(position).setFuelLiters(s.toString());
            }
        });
        // An empty or null amount leaves the field empty, and no BigDecimal is parsed.
        if (!TextUtils.isEmpty(item.getMoney())){
            holder.etOilMoney.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString());
        }
        if (!TextUtils.isEmpty(item.getFuelLiters())){
            holder.etOilLitre.setText(new BigDecimal(item.getFuelLiters()).stripTrailingZeros().toPlainString());
        }
        // A picture is loaded only when a file id exists. Otherwise the image view is cleared.
        if (item.getStartFuelPicFileId() != null) {
            // The file id is turned into a string and combined with the application's token to
            // build the picture URL.
            Glide.with(context).load(UrlTool.getFileUrl(item.getStartFuelPicFileId()+"", AppApplication.token)).into(holder.ivOilStart);
        } else {
            Glide.with(context).clear(holder.ivOilStart);
        }
        if (item.getEndFuelPicFileId() != null) {
            Glide.with(context).load(UrlTool.getFileUrl(item.getEndFuelPicFileId()+"", AppApplication.token)).into(holder.ivOilEnd);
        } else {
            Glide.with(context).clear(holder.ivOilEnd);
        }
        // Only false changes the views here; a true value sets nothing back on views disabled by
        // an earlier bind.
        if (!click) {
            holder.etOilMoney.setEnabled(false);
            holder.etOilLitre.setEnabled(false);
            holder.ivOilStart.setClickable(false);
            holder.ivOilEnd.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return fuelList == null ? 0 : fuelList.size();
    }

    public void setData(List<FuelVOS> data) {
        this.fuelList = data;
        // Every row is bound again, since the whole list may differ.
        notifyDataSetChanged();
    }

    public void setEnable(boolean click) {
        // Takes effect through a full rebind; true leaves the fields editable and the photos
        // tappable.
        this.click = click;
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one row plus the two watchers of its current bind, which stay null until
     * the first bind and are swapped on each rebind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tv1;
        private final AppCompatEditText etOilMoney;
        private final AppCompatEditText etOilLitre;
        private final AppCompatImageView ivOilStart;
        private final AppCompatImageView ivOilEnd;
        private MyTextWatcher moneyWatcher, litreWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            etOilMoney = itemView.findViewById(R.id.et_oil_money);
            etOilLitre = itemView.findViewById(R.id.et_oil_litre);
            ivOilStart = itemView.findViewById(R.id.iv_oil_start);
            ivOilEnd = itemView.findViewById(R.id.iv_oil_end);
        }
    }

    public void setOnOilPhotoListener(OnOilPhotoListener oilPhotoListener) {
        this.mOilListener = oilPhotoListener;
    }

    /**
     * Receives the tapped image view together with its photo type and the list position captured
     * at bind time.
     */
    public interface OnOilPhotoListener {
        // type: 1 for the start photo, 2 for the end photo
        void onPhotoClick(int type, AppCompatImageView iv, int listPosition);
    }
}
