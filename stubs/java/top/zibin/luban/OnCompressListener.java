// Stand-in for the Luban library (top.zibin.luban), not served on Maven Central: only the members this app calls, written from its callers.
package top.zibin.luban;

import java.io.File;

/**
 *    desc   : 压缩回调（在主线程）
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
