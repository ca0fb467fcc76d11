/*
 * Lists consultation feedback records, each showing its description, problem type, consulting
 * number, a time and its handling state. The state integer chooses both the state label and its
 * colour.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.Content;

public final class ZiXunFanKuiFragmentAdapter extends AppAdapter<Content> {

    private int flag = 0;

    public ZiXunFanKuiFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private AppCompatTextView item_tv_zxfk_content, item_tv_zxfk_problemType, item_tv_zxfk_consultingNo,
                item_tv_zxfk_createTime, tv_evalute_handleState;

        private ViewHolder() {
            super(R.layout.item_zixunfankui_list);
            item_tv_zxfk_content = findViewById(R.id.item_tv_zxfk_content);
            item_tv_zxfk_problemType = findViewById(R.id.item_tv_zxfk_problemType);
            item_tv_zxfk_consultingNo = findViewById(R.id.item_tv_zxfk_consultingNo);
            item_tv_zxfk_createTime = findViewById(R.id.item_tv_zxfk_createTime);
            tv_evalute_handleState = findViewById(R.id.tv_evalute_handleState);
        }

        @Override
        public void onBindView(int position) {
            item_tv_zxfk_content.setText(getItem(position).getDescribes());
            item_tv_zxfk_problemType.setText(getItem(position).getProblemType());
            item_tv_zxfk_consultingNo.setText(getItem(position).getConsultingNo());
            // The time view is filled from the item's update time.
            item_tv_zxfk_createTime.setText(getItem(position).getUpdateTime());
            // Only states 1 to 3 are handled: 1 shows "待处理" in red, 2 shows "处理中" in the accent
            // colour, and 3 shows "已完结" in black15. Any other value sets neither text nor colour,
            // so a reused row keeps what its previous entry left.
            int state = getItem(position).getHandleState();
            if (state == 1) {//待处理
                tv_evalute_handleState.setText("待处理");
                tv_evalute_handleState.setTextColor(getResources().getColor(R.color.red));
            } else if (state == 2) {//进行中
                tv_evalute_handleState.setText("处理中");
                tv_evalute_handleState.setTextColor(getResources().getColor(R.color.common_accent_color));
            } else if (state == 3) {//已完成
                tv_evalute_handleState.setText("已完结");
                tv_evalute_handleState.setTextColor(getResources().getColor(R.color.black15));
            }
        }
    }
}
