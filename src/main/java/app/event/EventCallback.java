package app.event;

/**
 * 事件通知接口，可以添加到EventManager中用于接受EventManager分发的Event。
 *
 */
@Deprecated
public interface EventCallback
{
	/**
	 * 注意不能长时间阻塞或sleep。
	 * @param what
	 *            消息类型
	 * @param arg1
	 *            消息参数
	 * @param arg2
	 *            消息参数
	 * @param data
	 *            消息对象
	 */
	public void onEvent(int what, int arg1, int arg2, Object data);
}
