package com.quavatro.ingkee.base.utils;

/**
 * Marker for classes whose names and fields must survive shrinking (JSON models, JS bridges,
 * track events): the keep rules match its implementers.
 */
public interface ProguardKeep {
}
