// Stand-in for the payment SDK's exit callback.
package com.snowfish.cn.ganga.offline.helper;

public interface SFGameExitListener {
    void onGameExit(boolean isExit);
}
