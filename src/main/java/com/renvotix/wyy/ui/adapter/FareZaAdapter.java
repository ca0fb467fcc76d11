/*
 * RecyclerView adapter for editable rows of miscellaneous fee entries, each with a matter picker,
 * an amount field, a remark field, a photo and an optional review status. Binding copies one list
 * item into the row's views, then attaches watchers that write every edit straight back into that
 * same item, so the caller reads the results from the list it passed to setData. A pick in the
 * matter picker stores the choice's description, value and the row index on the item. Photo taps
 * go to the listener from setOnZaPhotoListener, and setEnable(false) disables the row inputs on
 * the next rebind.
 */
package com.renvotix.wyy.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.renvotix.wyy.http.response.MiscellaneousList;
import com.renvotix.wyy.http.response.UrlTool;
import com.renvotix.wyy.other.BDTools;
import com.renvotix.wyy.other.BaseData;
import com.renvotix.wyy.utils.DecimalInputTextWatcher;
import com.renvotix.wyy.utils.MyTextWatcher;

import java.math.BigDecimal;
import java.util.List;

public class FareZaAdapter extends RecyclerView.Adapter<FareZaAdapter.ViewHolder> {

    private final Context context;
    private OnZaPhotoListener mZaListener;
    /**
     * The caller's list itself, not a copy: the row watchers and the picker mutate its items in
     * place.
     */
    private List<MiscellaneousList> miscellaneousList;
    /**
     * Starts true; when false, each bind disables the row's inputs.
     */
    private boolean click = true;

    public FareZaAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.fare_za_adapter, parent, false);
        return new ViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The picker is built on this row's matter text view. The context must be an Activity, or
        // this cast throws. Each row keeps its own picker.
        final BDTools bdt = new BDTools((Activity) context, holder.tv_za_matter, 300, "请选择杂费事项");
        bdt.setDdlData(BaseData.zf_data);
        bdt.setOnClickListener(new BDTools.OnClickListener() {
            @Override
            public void onItemClick() {
                // Description and value come from the picker's current selection, and the row
                // index is stored as the item's id.
                miscellaneousList.get(position).setMatter(bdt.getSelectValue().getDescription());
                miscellaneousList.get(position).setMatterValue(bdt.getSelectValue().getValue());
                miscellaneousList.get(position).setId(position);
            }

            @Override
            public void onOKClick(String code, String name) {

            }


        });
        final MiscellaneousList item = miscellaneousList.get(position);
        holder.tv1.setText("事项" + (position + 1) + "：");
        holder.tv2.setText("金额" + (position + 1) + "：");
        holder.tv3.setText("备注" + (position + 1) + "：");
        holder.etZaMoney.addTextChangedListener(new DecimalInputTextWatcher(holder.etZaMoney, 8, 2));
        holder.ivZaPic.setOnClickListener(v -> {
            if (mZaListener != null) {
                mZaListener.onPhotoClick(holder.ivZaPic, position);
            }
        });
        // The watchers of the holder's previous bind are removed first, and its amount cleared.
        holder.etZaMoney.removeTextChangedListener(holder.moneyWatcher);
        holder.etZaRemark.removeTextChangedListener(holder.remarkWatcher);
        holder.etZaMoney.setText("");
        // The new watchers go on after the clear and before the restore below, so restoring the
        // amount writes the stripped form back into the item; for example "150.00" is shown and
        // stored as "150".
        holder.etZaMoney.addTextChangedListener(holder.moneyWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                miscellaneousList.get(position).setMoney(s.toString());
            }
        });
        holder.etZaRemark.addTextChangedListener(holder.remarkWatcher = new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                miscellaneousList.get(position).setRemarks(s.toString());
            }
        });
        holder.tv_za_matter.setText(item.getMatter());
        // A non-empty amount must be a numeric string, or the BigDecimal constructor throws.
        if (!TextUtils.isEmpty(item.getMoney())) {
            holder.etZaMoney.setText(new BigDecimal(item.getMoney()).stripTrailingZeros().toPlainString());
        }
        // This also fires the new remark watcher; a null remark shows as empty text, and the
        // watcher then stores "" on the item.
        holder.etZaRemark.setText(item.getRemarks());
        // Status 1 shows the passed label and 2 the rejected label; any other value hides the
        // view.
        if (item.getStatus() == 1) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("审核状态:通过");
        } else if (item.getStatus() == 2) {
            holder.tvState.setVisibility(View.VISIBLE);
            holder.tvState.setText("审核状态:拒绝");
        } else {
            holder.tvState.setVisibility(View.GONE);
        }
        // The picture is loaded only when there is a picture id, and cleared otherwise. The file
        // URL is built with the current app token.
        if (item.getPicId() != null) {
            // The id is turned into a string by concatenation before the URL is built.
            Glide.with(context).load(UrlTool.getFileUrl("" + item.getPicId(), AppApplication.token)).into(holder.ivZaPic);
        } else {
            Glide.with(context).clear(holder.ivZaPic);
        }
        holder.tv_za_matter.setOnClickListener(view -> bdt.show());
        // Only disables the row; enabled is not set back here when click is true.
        if (!click) {
            holder.tv_za_matter.setEnabled(false);
            holder.etZaMoney.setEnabled(false);
            holder.etZaRemark.setEnabled(false);
            holder.ivZaPic.setEnabled(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData.
        return miscellaneousList == null ? 0 : miscellaneousList.size();
    }

    public void setData(List<MiscellaneousList> miscellaneousList) {
        this.miscellaneousList = miscellaneousList;
        // Rebinds every row, which also replaces each holder's watchers.
        notifyDataSetChanged();
    }

    public void setEnable(boolean enable) {
        // Applied through a full rebind, since the enabled state is set in onBindViewHolder.
        this.click = enable;
        notifyDataSetChanged();
    }

    public void setOnZaPhotoListener(OnZaPhotoListener listener) {
        this.mZaListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView tv1;
        private final AppCompatTextView tv2;
        private final AppCompatTextView tv3;
        private final AppCompatTextView tvState;
        private final AppCompatTextView tv_za_matter;
        private final AppCompatEditText etZaMoney;
        private final AppCompatEditText etZaRemark;
        private final AppCompatImageView ivZaPic;
        /**
         * The watchers from the holder's last bind, kept so the next bind can remove them; null
         * before the first bind.
         */
        private MyTextWatcher moneyWatcher, remarkWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
            tvState = itemView.findViewById(R.id.tv_state);
            tv_za_matter = itemView.findViewById(R.id.tv_za_matter);
            etZaMoney = itemView.findViewById(R.id.et_za_money);
            etZaRemark = itemView.findViewById(R.id.et_za_remark);
            ivZaPic = itemView.findViewById(R.id.iv_za_pic);

        }
    }

    public interface OnZaPhotoListener {
        /**
         * Receives the row's image view and the bound position; loading a picture into it is left
         * to the listener.
         */
        void onPhotoClick(AppCompatImageView iv, int position);

    }


}
