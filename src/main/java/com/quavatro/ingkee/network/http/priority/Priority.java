package com.quavatro.ingkee.network.http.priority;

/**
 * Priority of a request, from lowest to highest.
 */
public enum Priority {
    /**
     * Declaration order is the ranking; inserting a value shifts the ordinals.
     */
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
