package com.quavatro.ingkee.tracker.model;

/**
 * Kind of a track event; sent as the event's md_etype.
 */
public enum LogType {
    /**
     * Reordering changes ordinal() and renaming changes name(), which any serialised form of the
     * kind depends on.
     */
    Basic,
    Visit,
    Click,
    Action,
    Quality,
    Other
}
