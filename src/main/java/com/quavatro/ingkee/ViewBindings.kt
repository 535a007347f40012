/*
 * Extensions that give an Activity or Dialog a lazy ViewBinding: on first access they find the
 * binding class's static inflate(LayoutInflater) by reflection and call it with the owner's
 * inflater.
 */
package com.quavatro.ingkee

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

// 通过反射调用生成的绑定类的静态 inflate 方法
inline fun <reified VB : ViewBinding> Activity.binding() = lazy {
    val inflater: LayoutInflater = layoutInflater
    // The null receiver works because inflate is static; reified VB is what makes VB::class usable
    // here.
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
}

inline fun <reified VB : ViewBinding> Dialog.binding() = lazy {
    val inflater: LayoutInflater = layoutInflater
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB
}
