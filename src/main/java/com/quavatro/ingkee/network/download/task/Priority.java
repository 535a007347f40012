package com.quavatro.ingkee.network.download.task;

/**
 * Priority that a background task is queued with.
 */
public enum Priority {
    /**
     * The only value, so no task can be given another priority.
     */
    DEFAULT
}
