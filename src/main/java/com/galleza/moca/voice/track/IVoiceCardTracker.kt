/*
 * Marker interface with no members of its own; the event classes here implement it and so also
 * inherit ProguardKeep.
 */
package com.galleza.moca.voice.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface IVoiceCardTracker : ProguardKeep
