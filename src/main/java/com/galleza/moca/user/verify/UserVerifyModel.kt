/*
 * Activity-scoped state shared by the verification fragments: the failure screen posts stage,
 * realCertifyStage tints the upload screen, and isLoginType decides logout on exit.
 */
package com.galleza.moca.user.verify

import androidx.lifecycle.MutableLiveData
import com.galleza.moca.base.BaseViewModel

class UserVerifyModel : BaseViewModel() {

    val portrait: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val verify: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    val stage: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    val realCertifyStage: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }

    var isLoginType = false

}
