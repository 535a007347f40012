package app.media.util

import java.net.URLEncoder

/** Stream and media addresses as players take them. */
object UrlHelper {

    /**
     * The url with each character that an address can't hold as is (blanks, non-ASCII text)
     * percent-encoded as UTF-8; its scheme, path, query and existing escapes are kept. Null stays null.
     */
    @JvmStatic
    fun encode(url: String?): String? {
        if (url == null) return null
        val out = StringBuilder()
        for (ch in url) {
            // Only printable ASCII, 0x21 to 0x7e, is kept as is. A space becomes %20, and "é"
            // becomes %C3%A9.
            if (ch.code in 0x21..0x7e) out.append(ch) else out.append(URLEncoder.encode(ch.toString(), "UTF-8").replace("+", "%20"))
        }
        return out.toString()
    }
}
