/*
 * Carries LoginActivity.start's arguments into DebugLogAspect's around advice; run ignores its own
 * args, reads the constructor's array by position, and calls startBody.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivityStartClosure extends AroundClosure{
    public LoginActivityStartClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginActivity.startBody((Context) state[0],(String)state[1],(String)state[2],(JoinPoint) state[3]);
        return null;
    }
}
