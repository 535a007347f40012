package com.quavatro.ingkee.event;

/**
 * APP 前后台状态枚举，包含前台、后台和初始未知状态
 */
public enum AppStatusEvent$Status {
    /**
     * UNKNOWN is the state before any foreground or background change has been seen.
     */
    UNKNOWN, //未知
    FOREGROUND, //前台
    BACKGROUND //后台
}
