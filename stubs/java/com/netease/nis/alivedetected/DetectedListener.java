// Stands in for com.netease.nis.alivedetected.DetectedListener (NetEase liveness SDK): the detector's callbacks.
package com.netease.nis.alivedetected;

public interface DetectedListener {
    void onReady(boolean isInitSuccess);

    void onActionCommands(ActionType[] actionTypes);

    void onStateTipChanged(ActionType actionType, String stateTip, int checkResult);

    void onPassed(boolean isPassed, String token);

    void onCheck();

    void onError(int code, String msg, String token);

    void onOverTime();
}
