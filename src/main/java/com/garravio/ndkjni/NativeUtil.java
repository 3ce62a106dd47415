/*
 * Declares two native instance methods whose bodies are supplied through JNI by native code.
 */
package com.garravio.ndkjni;

import android.content.Context;

public class NativeUtil {

    /**
     * 获取APP的签名
     */
    public native String getSignature(Context context, String packageName);
    /**
     * 获取当前的时间戳
     */
    public native long getCurrentTimeMsec();
}
