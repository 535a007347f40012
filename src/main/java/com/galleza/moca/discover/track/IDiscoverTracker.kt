/*
 * Common supertype the discover event classes implement, itself extending ProguardKeep.
 */
package com.galleza.moca.discover.track

import com.quavatro.ingkee.base.utils.ProguardKeep

interface IDiscoverTracker : ProguardKeep
