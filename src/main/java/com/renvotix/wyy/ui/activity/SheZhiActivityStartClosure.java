/*
 * Around-advice closure for SheZhiActivity.start: it keeps the context and join point in its state
 * array, and run passes them to startBody, ignoring its own args.
 */
package com.renvotix.wyy.ui.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SheZhiActivityStartClosure extends AroundClosure {
    public SheZhiActivityStartClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SheZhiActivity.startBody((Context)state[0],(JoinPoint)state[1]);
        return null;
    }

}
