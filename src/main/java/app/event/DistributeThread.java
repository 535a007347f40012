/*
 * Runs the consumer loop for one EventManager. It sleeps on queueLock while the queue is empty,
 * takes subscriptions from the front in order, and calls each listener away from the thread that
 * dispatched the event.
 */
package app.event;

import app.instrument.thread.naming.ThreadNaming;

import app.autotrack.util.concurrent.ThreadPools;

public class DistributeThread extends Thread
{
	private final EventManager eventManager;
	public DistributeThread(EventManager eventManager, String name)
	{
		super(ThreadNaming.makeThreadName(name, "\u200bcom.quavatro.ingkee.mechanism.event.EventManager$1"));
		this.eventManager = eventManager;
	}

	@Override
	public void run()
	{
		ThreadPools.onThreadStart();
		while (true)
		{
			try
			{
				while (eventManager.queue.isEmpty())
				{
					synchronized (eventManager.queueLock)
					{
						if (eventManager.queue.isEmpty())
							eventManager.queueLock.wait();

					}
				}

				final EventManager.Subscription sub;
				synchronized (eventManager.queue)
				{
					sub = eventManager.queue.removeFirst();
				}
				try
				{
					// A listener that throws an Exception is only logged, so the loop keeps
					// serving the queue; data is cleared only after a call that returns normally.
					sub.getListener().onEvent(sub.getWhat(), sub.getArg1(), sub.getArg2(), sub.getData());
					sub.setData(null);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				// An interrupt while waiting ends the loop, after which queued events are no
				// longer delivered by this thread.
				break;
			}
		}
	}
}
