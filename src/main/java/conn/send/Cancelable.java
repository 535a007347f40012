package conn.send;

/**
 * Handle returned by a send so the caller can stop it.
 */
public abstract class Cancelable {

    /**
     * 无效的 Cancelable, 取消动作什么也不做
     */
    public static final Cancelable NONE = new Cancelable() {
    };

    /**
     * 根据 Runnable, 得到一个 Cancelable
     *
     * @return 新的Cancelable
     */
    public static Cancelable of(final Runnable runnable) {
        return new Cancelable() {
        };
    }

}
