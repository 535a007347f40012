package app.player.listener;

/**
 * 完成缓存清除的事件
 *
 */

public class CacheClearedEvent {
}
