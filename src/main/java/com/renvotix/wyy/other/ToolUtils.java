/*
 * Holds static helpers: opening the dialer with a number, forcing the soft keyboard onto an
 * EditText, and loading the reference lists that other screens read from BaseData. jichushuju
 * fires seven independent GET requests at once, each carrying the current AppApplication token.
 * Each success callback writes one static BaseData field, so the responses land in whatever order
 * the network returns them and nothing waits for all of them. Every callback first passes the
 * result to OnTokenInvalid.doIt and stops without touching BaseData when that returns true.
 */
package com.renvotix.wyy.other;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.renvotix.wyy.app.AppActivity;
import com.renvotix.wyy.app.AppApplication;
import com.renvotix.wyy.http.request.GetCLNYLXApi;
import com.renvotix.wyy.http.request.GetCPYSApi;
import com.renvotix.wyy.http.request.GetDescriptionGoodApi;
import com.renvotix.wyy.http.request.GetGoodsTypeApi;
import com.renvotix.wyy.http.request.GetIncidentalsApi;
import com.renvotix.wyy.http.request.GetPingTaiInfoApi;
import com.renvotix.wyy.http.request.MsgTypeApi;
import com.renvotix.wyy.http.response.OnTokenInvalid;
import com.renvotix.wyy.http.response.ResultClassBean;
import com.renvotix.wyy.http.response.ResultListBean;

import okhttp3.Call;

public class ToolUtils {
    /**
     * 拨打电话功能
     *
     * @param phoneNum 电话号码
     * @param context  上下文
     */
    public static void callPhone(String phoneNum, Activity context) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. If
        // starting the activity throws, for instance when no app can handle the intent, the catch
        // shows the number in a toast so the user can still read it.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is appended as given, so "12345" becomes the URI tel:12345.
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, phoneNum, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Needs a logged-in token: with AppApplication.token null it returns before any request is
     * made. The try/catch covers only building and dispatching the requests; the callbacks run
     * later and are outside it.
     */
    public static void jichushuju(AppActivity mContext) {
        try {
            if (AppApplication.token == null) return;
            // Because of the early return the token is never null here, so the "null" string
            // fallback applies only when the token is the empty string. The user id is sent as
            // text, so id 42 becomes "42", or null when AppApplication.info is not set.
            EasyHttp.get(mContext).api(new GetPingTaiInfoApi()
                    .setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)
                    .setuserId(AppApplication.info != null ? AppApplication.info.getId() + "" : null)).request(new HttpCallback<ResultClassBean>(mContext) {
                // onStart and onEnd are overridden with empty bodies in every request below, so
                // HttpCallback's own start and end handling is replaced by nothing.
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultClassBean result) {

                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    // Stored as returned, even if getResult() is null; there is no code or
                    // emptiness check here.
                    BaseData.jichu_data = result.getResult();

                }
            });
            EasyHttp.get(mContext).api(new MsgTypeApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {
                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    // Only this request checks for code 200. The list is replaced only when it is
                    // non-empty, so an empty or missing result keeps the previously loaded message
                    // types.
                    if (result.getCode() == 200) {
                        if (result.getResult() != null && result.getResult().size() > 0) {
                            // clear() empties the old list object before the field is pointed at
                            // the new one. Any screen still holding a reference to the old list
                            // sees it become empty instead of keeping its old entries.
                            BaseData.xxlx_data.clear();
                            BaseData.xxlx_data = result.getResult();
                        }
                    }

                }
            });
            EasyHttp.get(mContext).api(new GetGoodsTypeApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {
                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    // Same keep-old-data rule as the message types, but without the code 200
                    // check.
                    if (result.getResult() != null && result.getResult().size() > 0) {
                        BaseData.goodsType_data.clear();
                        BaseData.goodsType_data = result.getResult();

                    }

                }
            });
            EasyHttp.get(mContext).api(new GetCPYSApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {
                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    // Assigned unconditionally, so a null or empty result overwrites whatever was
                    // loaded earlier; the three requests below work the same way.
                    BaseData.cpys_data = result.getResult();

                }
            });
            EasyHttp.get(mContext).api(new GetCLNYLXApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {

                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    BaseData.clnylx_data = result.getResult();

                }
            });
            EasyHttp.get(mContext).api(new GetDescriptionGoodApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {

                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }
                    BaseData.description_good_data = result.getResult();

                }
            });
            EasyHttp.get(mContext).api(new GetIncidentalsApi().setAccessToken(AppApplication.token == null || AppApplication.token.equals("") ? "null" : AppApplication.token)).request(new HttpCallback<ResultListBean>(mContext) {
                @Override
                public void onStart(Call call) {
                }

                @Override
                public void onEnd(Call call) {
                }

                @Override
                public void onSucceed(ResultListBean result) {

                    if (OnTokenInvalid.doIt(mContext, result)) {
                        return;
                    }

                    BaseData.zf_data = result.getResult();

                }
            });
        } catch (Exception e) {
            // Exceptions are only printed; requests dispatched before the failure keep running.
            e.printStackTrace();
        }
    }

    /**
     * 强制弹出键盘
     */
    public static void showSoftInputFromWindow(Activity mContext, EditText et) {
        // Both focus flags are set before requestFocus, because requestFocus does nothing on a
        // view that cannot take focus.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE on the activity's window makes the keyboard show for the
        // focused field, and the mode stays set on that window after this call.
        mContext.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


}
