/*
 * Implements CountDownTipListener with an empty onCountDownTipEnd, so the end of the tip triggers
 * no action.
 */
package com.galleza.moca.link

import com.galleza.moca.link.view.CountDownTipViewFemale

class CountDownTipCallback : CountDownTipViewFemale.CountDownTipListener {
    override fun onCountDownTipEnd() {

    }
}
