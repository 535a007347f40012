package com.galleza.moca.strategy

import com.galleza.moca.bean.MessageBean
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * Builds a SerializedSubject over a fresh PublishSubject, so each call gets its own subject.
 */
fun messageWorker() = SerializedSubject<List<MessageBean>, List<MessageBean>>(PublishSubject.create())
