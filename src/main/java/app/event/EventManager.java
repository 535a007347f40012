/*
 * Routes integer-coded events to registered EventCallback listeners, kept per event code. dispatch
 * calls listeners registered with flag true directly on the calling thread. For the others it
 * queues copies that carry the event's arguments and wakes the DistributeThread through queueLock.
 * sendMessage posts the event to the main looper instead, so dispatch, and with it every
 * synchronous listener, runs on the main thread.
 */
package app.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.instrument.thread.naming.ThreadNaming;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * 事件管理类
 * <p>
 * EventManager中包含一个DistributeThread，用于分发消息
 *
 */
@Deprecated
public class EventManager
{
	/**
	 * Maps each event code to its listeners in registration order; the map is a Hashtable, but the
	 * lists inside it are plain ArrayLists.
	 */
	public final Map<Integer, ArrayList<Subscription>> listeners = new Hashtable<Integer, ArrayList<Subscription>>();

	/**
	 * Holds pending asynchronous deliveries; dispatch appends to it and DistributeThread removes
	 * from the front, each while holding the list's own monitor.
	 */
	public final LinkedList<Subscription> queue = new LinkedList<EventManager.Subscription>();

	/**
	 * DistributeThread waits on this monitor while the queue is empty, and dispatch notifies it
	 * after each append.
	 */
	public final Object queueLock = new Object();

	public final Thread distributeThread = new DistributeThread(this, "DistributeThread");

	public static EventManager instance;

	public EventManager()
	{
		distributeThread.setPriority(3);
		// The isAlive check keeps start from being called twice on the same thread, which would
		// throw IllegalThreadStateException.
		synchronized (distributeThread)
		{
			if (!distributeThread.isAlive())
			{
				ThreadNaming.setThreadName(distributeThread, "\u200bcom.quavatro.ingkee.mechanism.event.EventManager");
				distributeThread.start();
			}
		}
	}

	/**
	 * 取得EventManager的单例
	 */
	public static synchronized EventManager getInstance()
	{
		// Being synchronized, concurrent first calls create a single instance; the constructor is
		// public, though, and each new EventManager starts its own thread.
		if (instance == null)
			instance = new EventManager();

		return instance;
	}

	/**
	 * 消息分发
	 */
	public final void dispatch(int what, int arg1, int arg2, Object data)
	{
		ArrayList<Subscription> subscriptions = listeners.get(what);
		if (subscriptions != null && !subscriptions.isEmpty())
		{
			// Iterating over a copy lets listeners add or remove subscriptions inside onEvent
			// without disturbing this pass.
			ArrayList<Subscription> subscriptionsCopy = new ArrayList<Subscription>(subscriptions);
			for (Subscription subscription : subscriptionsCopy)
			{
				if (subscription.getWhat() == what)
				{
					// flag为true时直接在当前线程回调，否则交给DistributeThread
					if(subscription.isFlag()){
						try {
							subscription.getListener().onEvent(what, arg1, arg2, data);
						} catch (Throwable e) {
							e.printStackTrace();
						}
						continue;
					}
					// A fresh Subscription carries this event's arguments, so repeated dispatches
					// of one code queue separate entries instead of overwriting the registered
					// one.
					Subscription sub = new Subscription(subscription.getWhat(), subscription.getListener(), subscription.isFlag());
					sub.arg1 = arg1;
					sub.arg2 = arg2;
					sub.setData(data);
					synchronized (queue)
					{
						queue.add(sub);
					}

					try
					{
						synchronized (queueLock)
						{
							queueLock.notify();
						}
					}
					catch (Exception ex)
					{

					}
				}
			}
		}
	}

	/**
	 * 添加消息回调
	 */
	public boolean addListener(int what, EventCallback listener)
	{
		// Plain registration is synchronous: the listener runs on whichever thread calls dispatch.
		return addListenerWithFlag(what, listener, true);
	}

	/**
	 * Returns false and changes nothing when the same listener object is already registered for
	 * what; for example, adding listener L for code 5 twice gives true and then false, even if the
	 * flags differ.
	 */
	public boolean addListenerWithFlag(int what, EventCallback listener, boolean flag)
	{
		Subscription subscription = new Subscription(what, listener, flag);

		ArrayList<Subscription> subscriptions = listeners.get(what);
		if (subscriptions != null)
		{
			for (int i = 0; i < subscriptions.size(); i++)
			{
				final Subscription sub = subscriptions.get(i);
				if (subscription.matches(sub))
					return false;
			}
			subscriptions.add(subscription);
		}
		else
		{
			subscriptions = new ArrayList<EventManager.Subscription>();
			subscriptions.add(subscription);
			listeners.put(what, subscriptions);
		}

		return true;
	}


	/**
	 * Messages posted here are handled on the main thread and handed to the singleton's dispatch.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			EventManager.getInstance().dispatch(msg.what, msg.arg1, msg.arg2, msg.obj);
		}
	};

	/**
	 * 发送消息
	 */
	public void sendMessage(int what, int arg1, int arg2, Object data)
	{
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		msg.obj = data;
		mainHandler.sendMessage(msg);
	}

	/**
	 * 移除消息回调
	 */
	public void removeListener(int what, EventCallback listener)
	{
		// Only the first entry whose listener is the same object is removed; an unknown code or
		// listener is ignored.
		ArrayList<Subscription> subscriptions = listeners.get(what);
		if (subscriptions != null)
			for (int i = 0; i < subscriptions.size(); i++)
			{
				Subscription subscription = subscriptions.get(i);
				if (subscription.getWhat() == what && subscription.getListener() == listener)
				{
					subscriptions.remove(i);
					return;
				}
			}

	}

	/**
	 * Serves both as a registration of what, listener and flag and, once arg1, arg2 and data are
	 * filled in, as one queued delivery.
	 */
	public class Subscription
	{
		public int what = 0;
		public int arg1 = 0;
		public int arg2 = 0;
		public boolean flag = false;
		public Object data = null;

		public EventCallback listener = null;

		public Subscription(int what, EventCallback listener, boolean flag)
		{
			this.what = what;
			this.listener = listener;
			this.flag = flag;
		}

		/**
		 * @return the arg1
		 */
		public int getArg1()
		{
			return arg1;
		}

		/**
		 * @return the arg2
		 */
		public int getArg2()
		{
			return arg2;
		}

		/**
		 * @return the flag
		 */
		public boolean isFlag() {
			return flag;
		}

		/**
		 * @return the data
		 */
		public final Object getData()
		{
			return data;
		}

		/**
		 * @return the listener
		 */
		public EventCallback getListener()
		{
			return listener;
		}

		/**
		 * @return the what
		 */
		public int getWhat()
		{
			return what;
		}

		/**
		 * @param data
		 *            the data to set
		 */
		public final void setData(Object data)
		{
			this.data = data;
		}

		public boolean matches(Subscription s)
		{
			return s.getWhat() == what && s.getListener() == listener;
		}
	}
}
