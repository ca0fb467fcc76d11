/*
 * Builds a date-picking dialog from the date_dialog layout. The constructor finds the title, the
 * picker and the two buttons, limits the picker to whole calendar years, and wires both buttons to
 * dismiss the dialog and then call the listener. The setters only change text or store the
 * listener, and each returns the builder for chaining. setListener therefore has to be called
 * before the user can click either button.
 */
package com.renvotix.wyy.ui.dialog;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.base.BaseDialog;

import java.util.Calendar;

/**
 *    desc   : 日期选择对话框
 */
public final class DateDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final DatePicker mDatePicker;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        private OnListener mListener;

        /**
         * Years from startYear to endYear can be picked; today is preselected.
         */
        public Builder(Context context, int startYear, int endYear) {
            super(context);
            setContentView(R.layout.date_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mDatePicker = findViewById(R.id.dp_date_picker);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            Calendar calendar = Calendar.getInstance();
            // The earliest pickable moment is midnight on 1 January of startYear; for example,
            // startYear 2000 and endYear 2030 allow 2000-01-01 through 2030-12-31.
            calendar.set(startYear, Calendar.JANUARY, 1, 0, 0, 0);
            mDatePicker.setMinDate(calendar.getTimeInMillis());
            // The same Calendar is reused and set to the last second of endYear, so every day of
            // that year, including 31 December, stays pickable.
            calendar.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
            mDatePicker.setMaxDate(calendar.getTimeInMillis());

            // The dialog is dismissed first, then the listener gets the picker's values as read at
            // the moment of the click; for example, 5 March is read as month 2 and reported as 3.
            mConfirmView.setOnClickListener(v -> {
                dismiss();
                // The picker's month is 0-based, the listener's 1-based
                mListener.onSelected(getDialog(), mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
            });
            // Cancel also dismisses before the listener runs, but it reports no date.
            mCancelView.setOnClickListener(v -> {
                dismiss();
                mListener.onCancel(getDialog());
            });
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }

    public interface OnListener {

        /**
         * 选择完日期后回调，month 从 1 开始
         */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
