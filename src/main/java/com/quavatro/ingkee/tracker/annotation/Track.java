package com.quavatro.ingkee.tracker.annotation;

import com.quavatro.ingkee.tracker.model.LogType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a track event model: its event id, its kind, and whether it is sent at once rather
 * than batched. The public fields of the model are the event's values.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Track {

    String md_eid();

    LogType md_etype();

    /**
     * Default false: the event waits to go out in a batch with others instead of being sent at
     * once.
     */
    boolean isRealTime() default false;
}
