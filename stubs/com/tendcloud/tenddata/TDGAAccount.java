// Stand-in for TalkingData's account (see TalkingDataGA).
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    /**
     * Holds only these four types; TalkingData's own enum has more, such as REGISTERED.
     */
    public enum AccountType { ANONYMOUS, QQ, TYPE1, SINA_WEIBO }

    public enum Gender { MALE, FEMALE }

    public static TDGAAccount setAccount(String accountId) {
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
        return new TDGAAccount();
    }

    public void setAccountType(AccountType type) {
        Log.i(TalkingDataGA.TAG, "setAccountType " + type);
    }

    public void setLevel(int level) {
        Log.i(TalkingDataGA.TAG, "setLevel " + level);
    }

    public void setGameServer(String server) {
        Log.i(TalkingDataGA.TAG, "setGameServer " + server);
    }

    public void setAccountName(String name) {
        Log.i(TalkingDataGA.TAG, "setAccountName " + name);
    }

    public void setAge(int age) {
        Log.i(TalkingDataGA.TAG, "setAge " + age);
    }

    public void setGender(Gender gender) {
        Log.i(TalkingDataGA.TAG, "setGender " + gender);
    }
}
