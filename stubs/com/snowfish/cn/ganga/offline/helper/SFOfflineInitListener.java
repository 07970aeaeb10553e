// Stand-in for the payment SDK's init callback.
package com.snowfish.cn.ganga.offline.helper;

public interface SFOfflineInitListener {
    void onResponse(String result, String message);
}
