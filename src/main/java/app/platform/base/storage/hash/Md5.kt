package app.platform.base.storage.hash

import app.util2.HashUtil

/**
 * The MD5 of this text as hex, as [HashUtil.md5String] gives it.
 */
fun String.md5String(): String = HashUtil.md5String(this)
