package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import r.s.c
import rx.subjects.PublishSubject

/**
 * Builds a c over a fresh PublishSubject, so each call gets its own subject.
 */
fun messageWorker() = c<List<MessageBean>, List<MessageBean>>(PublishSubject.create())
