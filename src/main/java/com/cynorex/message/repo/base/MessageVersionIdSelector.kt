/*
 * Exposes a message's versionId as a reusable (MessageEntity) -> Long function.
 */
package com.cynorex.message.repo.base

import com.cynorex.message.entity.MessageEntity

internal val MessageVersionIdSelector: (MessageEntity) -> Long = { message -> message.versionId }
