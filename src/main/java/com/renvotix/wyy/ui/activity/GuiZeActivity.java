/*
 * Loads a list of entries once when the screen opens, shows them in a recycler list, and opens the
 * tapped entry's page in BrowserActivity. guiZeData holds the fetched items and is also the
 * adapter's data, so the position passed to onChildClick indexes straight into it.
 */
package com.renvotix.wyy.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.R;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.base.BaseAdapter;
import com.renvotix.wyy.http.request.GuiZeApi;
import com.renvotix.wyy.http.response.GuiZeBean;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.ui.adapter.GuiZeListAdapter;
import com.renvotix.wyy.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GuiZeActivity extends AppActivity implements BaseAdapter.OnChildClickListener{

    private GuiZeListAdapter mAdapter;
    /**
     * Filled only by a successful response in initData; click positions index into this list.
     */
    private List<GuiZeBean.GuiZe> guiZeData=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.guize_activity;
    }

    @Override
    protected void initView() {
        WrapRecyclerView mRecyclerView = findViewById(R.id.rv_guize);
        mAdapter = new GuiZeListAdapter(this);
        // Only taps on the item_guize_list child view reach onChildClick.
        mAdapter.setOnChildClickListener(R.id.item_guize_list, this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        try{
            // Same token rule as elsewhere: a missing or empty token goes out as the string
            // "null".
            EasyHttp.post(GuiZeActivity.this)
                    .api(new GuiZeApi().setAccessToken((AppApplication.token==null||AppApplication.token.equals(""))?"null":AppApplication.token))
                    .request(new HttpCallback<GuiZeBean>(GuiZeActivity.this) {
                @Override
                public void onSucceed(GuiZeBean data) {
                    if (OnTokenInvalid.doIt(GuiZeActivity.this, data)) return;
                    if(data.getCode()==200){
                        try{
                            // The items are appended and then the whole list is handed to the
                            // adapter; a failure here is swallowed and leaves the list as it was.
                            guiZeData.addAll(data.getResult());
                            mAdapter.setData(guiZeData);
                        }catch(Exception e){}
                    }else{
                        if(data.getMessage()!=null){
                            toast(data.getMessage());
                        }
                    }
                }
            });
        }catch(Exception e){}
    }

    @Override
    public void onChildClick(RecyclerView recyclerView, View childView, int position) {
            String url=guiZeData.get(position).getRulesPath();
            // The first character of rulesPath, such as a leading slash, is dropped before
            // appending to the host string, so a path "/a/b" adds "a/b"; the entry's title is
            // passed along for display.
            BrowserActivity.start(GuiZeActivity.this,EasyConfig.getInstance().getServer().getHost()+ url.substring(1),guiZeData.get(position).getTitle());
    }
}
