/*
 * Message list rows whose title is the description of the message type looked up in
 * BaseData.xxlx_data, with the creation time as given and the content rendered from HTML.
 */
package com.renvotix.wyy.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppAdapter;
import com.renvotix.wyy.http.response.Content;
import com.renvotix.wyy.http.response.ResultListBean;
import com.renvotix.wyy.other.BaseData;

public final class MsgListAdapter extends AppAdapter<Content> {

    public MsgListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private final AppCompatTextView txt_title;
        private final AppCompatTextView txt_date;
        private final AppCompatTextView txt_neirong;

        private ViewHolder() {
            super(R.layout.item_xiaoxi_list);
            txt_title = findViewById(R.id.txt_title);
            txt_date = findViewById(R.id.txt_date);
            txt_neirong = findViewById(R.id.txt_neirong);
        }

        @Override
        public void onBindView(int position) {
            try {
                String type = getItem(position).getType();
                // The whole list is scanned, so a later match overwrites an earlier one; with no
                // match the title is left unchanged.
                for (ResultListBean.Result r : BaseData.xxlx_data) {
                    if(type.equals(r.getValue())){
                        txt_title.setText(r.getDescription());
                    }

                }
            } catch (Exception e) {
                // A null type or data list ends up here and clears the title.
                txt_title.setText("");
            }


            // The server's time string is shown as is, with no parsing.
            txt_date.setText(getItem(position).getCreateTime());
            try {
                // A failure while rendering is only logged and the content text stays unchanged.
                txt_neirong.setText(Html.fromHtml(getItem(position).getContent()));
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
