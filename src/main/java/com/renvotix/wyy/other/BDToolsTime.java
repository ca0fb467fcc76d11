/*
 * Shows a bottom dialog of ResultListBean.Result rows with a single-choice mode and a multi-choice
 * mode. Single choice: a row tap records its position, dismisses the dialog and copies the row's
 * description into the view passed to the constructor. Multi-choice, enabled by
 * setBackAndOkBtnShow: taps toggle checked flags and OK sends the joined checked values and
 * descriptions to the listener. Rows must be supplied through setDdlData before show.
 */
package com.renvotix.wyy.other;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.ui.adapter.DialogDanLieClassAdapter;
import com.renvotix.wyy.utils.UIUtils;
import com.renvotix.wyy.widget.layout.SettingBar;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;
import com.renvotix.wyy.widget.view.BottomInDialog;
import com.renvotix.wyy.widget.view.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class BDToolsTime {

    /**
     * onItemClick runs after each row tap in both modes; onOKClick receives the joined results
     * when OK is pressed.
     */
    public interface OnClickListener {
        void onOKClick(String xuanzhong, String value);
        void onItemClick();
    }

    private BottomInDialog bottomDialog;
    private OnClickListener oicl;
    private View txt;
    /**
     * Chooses which SettingBar text gets the pick: 0 means right text, anything else left text.
     */
    private int sbFlag = 0;

    private View ddl;
    private WrapRecyclerView ddl_wrv;
    /**
     * Set by single-choice taps and setSelectValue; never cleared when new rows arrive.
     */
    private int ddl_index = 0;
    /**
     * Shared with the adapter through setData, so both see the same Result objects.
     */
    private List<ResultListBean.Result> ddlData = new ArrayList<>();
    private DialogDanLieClassAdapter ddlAdapter;
    private AppCompatTextView cancel;
    private AppCompatImageView back;
    private AppCompatTextView ok;
    /**
     * Only joins values; descriptions are always comma-joined.
     */
    private String separator = ",";

    public BDToolsTime(Activity activity, View txt, int rvHeight, String title) {
        this.txt = txt;

        ddl = activity.getLayoutInflater().inflate(R.layout.dialog_choose_dan_lie, null);
        bottomDialog = new BottomInDialog(activity, ddl);
        AppCompatTextView titleText = ddl.findViewById(R.id.title);
        titleText.setText(title);
        ddl.findViewById(R.id.cancel).setOnClickListener(view -> bottomDialog.dismiss());
        back = ddl.findViewById(R.id.back);
        back.setOnClickListener(view -> bottomDialog.dismiss());
        ok = ddl.findViewById(R.id.ok);
        // Trace: checked rows with values 7 and 9 and the default "," build "7,9," then lose the
        // last character, giving "7,9". No checked rows leaves both strings empty, and the trim is
        // skipped so substring never runs on "".
        ok.setOnClickListener(view -> {
            bottomDialog.dismiss();
            String xuanzhong = "";
            String value = "";
            for (int i = 0; i < ddlData.size(); i++) {
                if (ddlData.get(i).isChecked()) {
                    xuanzhong += ddlData.get(i).getValue()+separator;
                    value += ddlData.get(i).getDescription()+",";
                }
            }
            if (!xuanzhong.equals("")) {
                xuanzhong = xuanzhong.substring(0, xuanzhong.length()-1);
                value = value.substring(0, value.length()-1);
            }
            if (oicl != null) {
                oicl.onOKClick(xuanzhong, value);
            }
        });
        ddl_wrv = ddl.findViewById(R.id.wrv);
        ddlAdapter = new DialogDanLieClassAdapter(activity);
        ddlAdapter.setOnItemClickListener(onItemClickListener);
        ddl_wrv.setAdapter(ddlAdapter);
        // A height of 0 leaves the layout height as is; other values are taken as dp and converted
        // to px on the current params.
        if (rvHeight != 0) {
            ViewGroup.LayoutParams lp = ddl_wrv.getLayoutParams();
            lp.height = UIUtils.dp2px(activity, rvHeight);
        }
    }

    /**
     * Delegates all view setup first, then overrides the default sbFlag of 0.
     */
    public BDToolsTime(Activity activity, View txt, int rvHeight, int sbFlag, String title) {
        this(activity, txt, rvHeight, title);
        this.sbFlag = sbFlag;
    }

    /**
     * The list itself is copied; its Result objects are not, so checked flags set later are
     * visible through the caller's objects too.
     */
    public void setDdlData(List<ResultListBean.Result> ddlDatas) {
        ddlData.clear();
        ddlData.addAll(ddlDatas);
        ddlAdapter.setData(ddlData);
    }

    public void setXzxjgwb(String separator) {
        this.separator = separator;
    }

    /**
     * Throws when there are no rows, because the index defaults to 0.
     */
    public ResultListBean.Result getSelectValue() {
        return ddlData.get(ddl_index);
    }

    /**
     * Stops at the first row whose value matches; leaves the index unchanged when nothing matches.
     */
    public void setSelectValue(String id) {
        for (int i = 0; i < ddlData.size(); i++) {
            ResultListBean.Result rb = ddlData.get(i);
            if (rb.getValue().equals(id)) {
                ddl_index = i;
                break;
            }
        }
    }

    public void show() {
        bottomDialog.show();
    }

    public void setOnClickListener(OnClickListener oicl) {
        this.oicl = oicl;
    }

    /**
     * Back becomes visible here, which moves the row click handler into its multi-choice branch.
     */
    public void setBackAndOkBtnShow() {
        ddl.findViewById(R.id.cancel).setVisibility(View.GONE);
        ddl.findViewById(R.id.back).setVisibility(View.VISIBLE);
        ddl.findViewById(R.id.ok).setVisibility(View.VISIBLE);
        ddlAdapter.setDuoXuan(true);
    }

    public void setSbFlag(int sbFlag) {
        this.sbFlag = sbFlag;
    }

    /**
     * The list returned is the internal one; changes to it reach the dialog.
     */
    public List<ResultListBean.Result> getDdlData() {
        return ddlData;
    }

    /**
     * Returns the description of the first row whose value matches, or "" if none does.
     */
    public static String getSelectString(List<ResultListBean.Result> results, String value) {
        for (int i = 0; i < results.size(); i++) {
            ResultListBean.Result rb = results.get(i);
            if (rb.getValue().equals(value)) {
                return rb.getDescription();
            }
        }
        return "";
    }

    /**
     * Assigned as a field initializer, which runs before the constructor body, so it is non-null
     * when set on the adapter.
     */
    BaseAdapter.OnItemClickListener onItemClickListener = new BaseAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (back.getVisibility() == View.GONE) {// 单选
                ddl_index = position;
                bottomDialog.dismiss();
                // Independent type checks: a view that satisfies more than one receives every
                // matching update.
                if (txt != null && txt instanceof SettingBar) {
                    if (sbFlag == 0) {
                        ((SettingBar)txt).setRightText(ddlData.get(position).getDescription());
                    } else {
                        ((SettingBar)txt).setLeftText(ddlData.get(position).getDescription());
                    }
                }
                if (txt != null && txt instanceof AppCompatTextView) {
                    ((AppCompatTextView)txt).setText(ddlData.get(position).getDescription());
                    // "不限" is displayed as "货物类型" on an AppCompatTextView.
                    if (ddlData.get(position).getDescription().equals("不限")) {
                        ((AppCompatTextView)txt).setText("货物类型");
                    }
                }
                if (txt != null && txt instanceof ClearEditText) {
                    ((ClearEditText)txt).setText(ddlData.get(position).getDescription());
                }
            } else {// 多选
                // Toggles the tapped row and refreshes the full adapter.
                ddlData.get(position).setChecked(!ddlData.get(position).isChecked());
                ddlAdapter.notifyDataSetChanged();
            }
            if (oicl != null) {
                oicl.onItemClick();
            }
        }
    };

}
