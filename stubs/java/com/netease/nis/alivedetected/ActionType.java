// Stands in for com.netease.nis.alivedetected.ActionType (NetEase liveness SDK): the detector's steps.
package com.netease.nis.alivedetected;

public enum ActionType {
    ACTION_STRAIGHT_AHEAD("0", "正视前方"),
    ACTION_OPEN_MOUTH("1", "张张嘴"),
    ACTION_TURN_HEAD_TO_LEFT("2", "慢慢左转头"),
    ACTION_TURN_HEAD_TO_RIGHT("3", "慢慢右转头"),
    ACTION_BLINK_EYES("4", "眨眨眼"),
    ACTION_ERROR("5", "检测出错"),
    ACTION_PASSED("6", "动作通过");

    private final String actionID;
    private final String actionTip;

    ActionType(String actionID, String actionTip) {
        this.actionID = actionID;
        this.actionTip = actionTip;
    }

    public String getActionID() {
        return actionID;
    }

    public String getActionTip() {
        return actionTip;
    }
}
