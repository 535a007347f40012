/*
 * Holds the charge screen's shared state: the chosen payment method, the payment list and selected
 * index, other-payment data and an order deque.
 */
package com.galleza.moca.user.charge

import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.BaseViewModel
import com.galleza.moca.bean.OtherPayData
import com.galleza.moca.bean.PaymentBean

class UserChargeModel : BaseViewModel() {
    companion object {
        const val TYPE_NONE = 0
        const val TYPE_GOOGLE = 1
        const val TYPE_OTHER = 2
    }

    val tag = "UserCharge"
    /**
     * Starts at 0, which is TYPE_NONE, until selectCharge picks a method.
     */
    val type by lazy {
        MutableLiveData(0)
    }
    val list = mutableListOf<PaymentBean>()
    val select by lazy {
        MutableLiveData(0)
    }
    val otherPayData = MutableLiveData<OtherPayData>()
    var orderDeque = ArrayDeque<String>()
    var isFromGuide = false

    /**
     * postValue allows calls off the main thread, so observers see the new type later, while the
     * choice is saved through ChargeComponent right away.
     */
    fun selectCharge(isGoogle :Boolean ){
        if(isGoogle){
            type.postValue(TYPE_GOOGLE)
            ChargeComponent.saveLastChargeType(true)
        }else{
            type.postValue(TYPE_OTHER)
            ChargeComponent.saveLastChargeType(false)
        }
    }

    /**
     * The label is lead_complete_order only when isFromGuide is set, and other in every other
     * case.
     */
    fun getChargeResultFrom(): String {
        return if(isFromGuide) "lead_complete_order" else "other"
    }
    var isFirstCharge: Boolean =false
}
