package app.core.media.asset

import android.net.Uri

/** Addresses of the SVGA animations that ship in the app's assets. */
object SvgaPaths {

    /** file:///android_asset/[path], the form the SVGA loader reads assets by. */
    fun assetUri(path: String): Uri = Uri.parse("file:///android_asset/" + path.trimStart('/'))
}
