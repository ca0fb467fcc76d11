/*
 * Notification extras are JSON that postNewsTypeEvent parses with Gson into PhshMessageBean, and
 * its newsType picks the EventBus tag: "my" for 1 and 2, "yd" for 3 and 5, and nothing for 4 or
 * any other value. Tapping or dismissing a notification resets the launcher badge to zero.
 * Registration only logs the id and sends a broadcast with no data.
 */
package com.renvotix.wyy.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.hjq.http.EasyLog;
import com.renvotix.wyy.http.response.PhshMessageBean;
import com.renvotix.wyy.ui.activity.siji.MainActivity;
import com.renvotix.wyy.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives JPush callbacks. Most of them only log, while notification arrivals and taps with
 * extras become EventBus messages through postNewsTypeEvent, and a custom message opens MainActivity
 * with its title and text.
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "[onMessage] " + customMessage);
        // A receiver's context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // one from here. CLEAR_TOP closes any activities above an existing MainActivity in that
        // task. The title and message go under the notification-title and alert keys, so this
        // intent carries the same extra keys as the tap path below.
        Intent mIntent = new Intent(context, MainActivity.class);
        mIntent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, customMessage.title);
        mIntent.putExtra(JPushInterface.EXTRA_ALERT, customMessage.message);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(mIntent);
    }


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        JPushInterface.setBadgeNumber(context, 0);
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        // When the notification has extras, the tap only posts the event and opens no screen;
        // MainActivity is launched only for a notification without extras.
        if (message.notificationExtras != null) {
            //通知栏点击
            postNewsTypeEvent(message.notificationExtras);
        } else {
            try {
                Intent i = new Intent(context, MainActivity.class);  //自定义打开的界面
                Bundle bundle = new Bundle();
                // The same two extra keys as in onMessage, passed here through a Bundle.
                bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, message.notificationTitle);
                bundle.putString(JPushInterface.EXTRA_ALERT, message.notificationContent);
                i.putExtras(bundle);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            } catch (Throwable e) {
                // Any failure to start the activity ends here, so a failed launch only produces a
                // log line with the whole message.
                Log.e(TAG, "跳转错误,推送数据：" + message);
            }
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // The action extra is only checked for null and logged; the button click triggers no other
        // work.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Runs for every arriving notification, even one without extras. Gson turns a null extras
        // string into a null bean, so postNewsTypeEvent then returns without posting.
        super.onNotifyMessageArrived(context, message);
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // Arrival and tap both call postNewsTypeEvent, so one notification with extras can post
        // the same event twice.
        postNewsTypeEvent(message.notificationExtras);
    }

    /**
     * 根据推送的 newsType 发送EventBus消息
     */
    private void postNewsTypeEvent(String extraString) {
        Gson gson = new Gson();
        PhshMessageBean phshMessageBean = gson.fromJson(extraString, PhshMessageBean.class);
        // A null bean or a missing newsType ends here, so extras of {} parse to a bean whose
        // newsType is null and post nothing.
        if (phshMessageBean == null || phshMessageBean.getNewsType() == null) {
            return;
        }
        String newsType = phshMessageBean.getNewsType();
        // Types 1 and 2 post the same "my" event and types 3 and 5 the same "yd" event, differing
        // only in the log text. "4" and unknown types post nothing. EventBus delivers to the
        // subscribers registered at the moment of posting.
        switch (newsType) {
            case "1":
                EventBus.getDefault().post(new MessageEvent("my"));
                Log.e("PushMessageReceiver", "1发送了信息");
                break;
            case "2":
                EventBus.getDefault().post(new MessageEvent("my"));
                Log.e("PushMessageReceiver", "2发送了信息");

                break;
            case "3":
                EventBus.getDefault().post(new MessageEvent("yd"));

                Log.e("PushMessageReceiver", "3发送了信息");

                break;
            case "4":
                break;
            case "5":
                EventBus.getDefault().post(new MessageEvent("yd"));
                Log.e("PushMessageReceiver", "5发送了信息");

                break;


        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        // Unlike most overrides here, super is not called; the badge is cleared just as on a tap.
        JPushInterface.setBadgeNumber(context, 0);
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
        // The registration id is only logged. The broadcast carries no extras, so receivers of
        // this action learn only that registration happened.
        Intent mIntent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(mIntent);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onCheckTagOperatorResult] " + jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Prints the alias under the "jpush" tag before the full message is logged.
        EasyLog.print("jpush", jPushMessage.getAlias());
        Log.e(TAG, "[onAliasOperatorResult] " + jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onMobileNumberOperatorResult] " + jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);

    }

}
