/*
 * Carries start's context, url, title and join point in its state array, and when run hands them
 * to BrowserActivity.startCheckedBody in the order start packed them.
 */
package com.renvotix.wyy.ui.activity;

import com.renvotix.wyy.app.AppActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//闭包类
public class BrowserActivityStartClosure extends AroundClosure {
    public BrowserActivityStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BrowserActivity.startCheckedBody(((AppActivity) state[0]),((String) state[1]),((String) state[2]),((JoinPoint) state[3]));
        return null;
    }
}
