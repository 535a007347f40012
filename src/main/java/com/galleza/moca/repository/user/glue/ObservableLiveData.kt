package com.galleza.moca.repository.user.glue

import androidx.lifecycle.Lifecycle
import e.r.m_2
import e.r.p_2
import e.r.x
import e.r.y
import r.t.b

class ObservableLiveData<T> : x<T>() {

    private val composite: b by lazy {
        b()
    }

    companion object {

        fun <T> create(): ObservableLiveData<T> {
            return ObservableLiveData()
        }
    }

    override fun observe(owner: p_2, observer: y<in T>) {
        super.observe(owner, observer)
        // Each observe call adds its own lifecycle listener, but clearComposite acts on the one
        // shared composite, so any owner's destruction affects every observer of this instance.
        owner.lifecycle.a(m_2 { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                clearComposite()
            }
        })
    }

    // 页面销毁时释放持有的订阅
    private fun clearComposite() {
        if (composite.d()) {
            composite.c()
        }
    }
}
