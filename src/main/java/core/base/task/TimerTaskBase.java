package core.base.task;

import java.util.TimerTask;

/**
 * A task that a TaskScheduler runs.
 */
public abstract class TimerTaskBase extends TimerTask {
}
