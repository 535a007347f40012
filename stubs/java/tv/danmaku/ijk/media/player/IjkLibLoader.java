package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's native library loader hook (the library is not served).
 */
public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
