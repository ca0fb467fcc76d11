/*
 * Around advice for methods carrying the debug-log annotation: it logs the call with each
 * parameter's name and value, runs the method, then logs the elapsed milliseconds.
 */
package com.renvotix.wyy.aop;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.CodeSignature;

/**
 *    desc   : Debug 日志切面
 */
public class DebugLogAspect {

    private static final String TAG = "DebugLog";

    private static final DebugLogAspect INSTANCE = new DebugLogAspect();

    public static DebugLogAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Logs the method and its arguments, runs it once, then logs how long it took.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, DebugLog debugLog) throws Throwable {
        // Casting to CodeSignature gives access to the parameter names.
        CodeSignature signature = (CodeSignature) joinPoint.getSignature();
        String method = signature.getDeclaringType().getSimpleName() + "." + signature.getName();

        StringBuilder builder = new StringBuilder("--> ").append(method).append('(');
        String[] names = signature.getParameterNames();
        Object[] values = joinPoint.getArgs();
        // Names and values pair by index; with no parameters the line reads "--> Type.method()".
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(names[i]).append('=').append(values[i]);
        }
        Log.d(TAG, builder.append(')').toString());

        long startNanos = System.nanoTime();
        Object result = joinPoint.proceed();
        // Integer division truncates: 2,999,999 ns logs as 2ms. If proceed throws, no exit line is
        // logged.
        long millis = (System.nanoTime() - startNanos) / 1000000;

        Log.d(TAG, "<-- " + method + " [" + millis + "ms]");
        return result;
    }
}
