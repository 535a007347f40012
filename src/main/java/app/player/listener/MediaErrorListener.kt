package app.player.listener

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Wrap the [IMediaPlayer.OnErrorListener] callback into lambda expression at java source code
 * @see IMediaPlayer.OnErrorListener
 */
class MediaErrorListener(val callback: (IMediaPlayer?, Int, Int) -> Boolean) : IMediaPlayer.OnErrorListener {
    /**
     * The lambda's Boolean is returned to the player as the onError result, so it decides whether
     * the error counts as handled.
     */
    override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
        return callback(player, what, extra)
    }
}
