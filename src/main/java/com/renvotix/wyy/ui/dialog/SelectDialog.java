/*
 * Shows a checkable list from the select_dialog layout, which starts in multiple-choice mode;
 * setSingleSelect switches it to one row at a time. On confirm, every checked row's position and
 * item are collected into a map. If at least one row is checked, the dialog is dismissed and the
 * map goes to the listener. If none is checked, the click does nothing. Cancel always dismisses
 * and calls onCancel.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

import java.util.HashMap;

/**
 *    desc   : 单选或多选对话框
 */
public final class SelectDialog {

    /**
     * The listener is stored raw, so a map of Object items can reach an OnListener of any item
     * type; the caller must choose T to match the objects given to setList.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final ListView mListView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.select_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mListView = findViewById(R.id.lv_select_list);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            // Multiple choice is the default; setSingleSelect later replaces it.
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

            mConfirmView.setOnClickListener(v -> {
                // Key: position, value: item, for every checked row
                HashMap<Integer, Object> data = new HashMap<>();
                // Rows that were checked and then unchecked stay in this array with the value
                // false. For example, with rows 0 and 2 checked and row 1 toggled off, the array
                // holds {0:true, 1:false, 2:true} and the map ends as {0:item0, 2:item2}.
                SparseBooleanArray checked = mListView.getCheckedItemPositions();
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        data.put(checked.keyAt(i), mListView.getItemAtPosition(checked.keyAt(i)));
                    }
                }
                if (data.isEmpty()) {
                    // Nothing picked yet: the dialog stays open
                    return;
                }
                dismiss();
                mListener.onSelected(getDialog(), data);
            });
            mCancelView.setOnClickListener(v -> {
                dismiss();
                mListener.onCancel(getDialog());
            });
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setList(Object... data) {
            // simple_list_item_checked rows show the check state as a tick, and ArrayAdapter shows
            // each item through its toString.
            mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_checked, data));
            return this;
        }

        public Builder setSingleSelect() {
            // In single mode, checking a row unchecks the one checked before it.
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            return this;
        }

        public Builder setSelect(int... positions) {
            for (int position : positions) {
                // Positions are row indices into the list given to setList; rows are checked up
                // front, so confirm can return them without any tap.
                mListView.setItemChecked(position, true);
            }
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    /**
     * T is the item type; keys of the map are row positions, in no guaranteed order since the map
     * is a HashMap.
     */
    public interface OnListener<T> {

        /**
         * 点击确定时回调，key 为位置，value 为条目
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
