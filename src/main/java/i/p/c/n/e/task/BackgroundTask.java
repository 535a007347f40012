/*
 * Runs doInBackground on an executor inside a FutureTask wrapped in a PriorityRunnable, and hands
 * the result to the main thread through the shared UiHandler. execute may be called once per
 * instance: it runs onPreExecute on the calling thread, stores the params on the worker and queues
 * the task. The worker posts its own result, and the started flag tells the future's done()
 * whether that has happened. On the main thread, dispatchResult sends the result to onCancelled if
 * cancel was called, otherwise to onPostExecute.
 */
package i.p.c.n.e.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import com.quavatro.ingkee.network.download.task.Priority;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import app.autotrack.util.concurrent.ThreadPools;

/**
 * 后台任务，类似 {@link android.os.AsyncTask}，支持优先级，结果和进度在主线程回调。
 *
 * @param <Params>   执行任务时的多个输入参数
 * @param <Progress> 后台任务执行过程中的更新进度
 * @param <Result>   执行结果
 */
public abstract class BackgroundTask<Params, Progress, Result> {

    /**
     * One handler bound to the main looper serves every task; each message carries its task with
     * the data.
     */
    public static final UiHandler uiHandler = new UiHandler();
    public static final Executor executor = ThreadPools.ExecutorProvider.get();

    public volatile boolean executed = false;
    /**
     * Set by cancel even when the future has already finished, so a result still waiting on the
     * main thread goes to onCancelled.
     */
    public final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * Set by the worker as its first step; postIfNotStarted reads it so done() does not post a
     * second time a result the worker posts itself.
     */
    public final AtomicBoolean started = new AtomicBoolean();

    public final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
            started.set(true);
            // Lowers the priority of the pool thread that runs the task.
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            Result r = doInBackground(params);
            postResult(r);
            return r;
        }
    };

    /**
     * done() runs for normal completion, failure and cancellation; each path posts at most once:
     * a failure posts null, the others only when the worker never started.
     */
    public final FutureTask<Result> future = new FutureTask<Result>(worker) {
        @Override
        public void done() {
            try {
                // After a normal run started is true, so nothing is posted here.
                postIfNotStarted(get());
            } catch (InterruptedException e) {
                android.util.Log.w("AsyncTask", e.getMessage());
            } catch (ExecutionException e) {
                Log.e("IKNetwork", Log.getStackTraceString(new IllegalArgumentException("An error occured while executing doInBackground():"
                        + e.getMessage())));
                // A failure in doInBackground delivers a null result; call() never reached
                // postResult, so it is posted here.
                postResult(null);
            } catch (CancellationException e) {
                // A task cancelled before it started gets onCancelled(null); one cancelled while
                // running gets no post here, and its result, if the worker reaches postResult,
                // goes to onCancelled.
                postIfNotStarted(null);
            }
        }
    };

    public PriorityRunnable queuedTask;
    public Priority priority;

    /**
     * 取消任务
     *
     * @return 取消成功与否
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        cancelled.set(true);
        return future.cancel(mayInterruptIfRunning);
    }

    /**
     * 执行任务，每个任务只能执行一次
     *
     * @param executor 执行器
     * @param params   参数
     * @return {@link BackgroundTask}
     */
    public final BackgroundTask<Params, Progress, Result> execute(Executor executor, Params... params) {
        // A second call throws before onPreExecute runs.
        if (executed) throw new IllegalStateException("Cannot execute task: the task is already executed.");
        executed = true;
        onPreExecute();
        // The params are set before the runnable is queued, since the worker reads them on the
        // pool thread.
        worker.params = params;
        // A null priority becomes Priority.DEFAULT inside PriorityItem.
        executor.execute(queuedTask = new PriorityRunnable(priority, future));
        return this;
    }


    public final void dispatchResult(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }

    /**
     * 任务是否被取消
     *
     * @return true 被取消
     */
    public final boolean isCancelled() {
        return cancelled.get();
    }

    /**
     * 后台任务已被取消
     */
    public void onCancelled(Result result) {
        // By default the result is ignored and the no-result hook is called.
        onCancelledNoResult();
    }

    /**
     * 不需要任务执行结果的取消回调
     */
    public void onCancelledNoResult() {
        // do nothing
    }

    public final Result postResult(final Result result) {
        // The result travels as a one-element data array; the handler reads data[0].
        uiHandler.obtainMessage(Constants.MSG_POST_RESULT, new TaskResult<>(this, result)).sendToTarget();
        return result;
    }

    /**
     * 给调用者的进度回调
     * 该回调在主线程执行
     */
    @SuppressWarnings("unchecked")
    public void onProgressUpdate(Progress... values) {
        // do nothing.
    }

    /**
     * 在future.done()中没启动执行的，都会进到这里来
     *
     * @param result result
     */
    @SuppressWarnings("unchecked")
    public final void postIfNotStarted(Result result) {
        if (!started.get()) {
            postResult(result);
        }
    }

    public static class UiHandler extends Handler {
        public UiHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            //noinspection all
            TaskResult taskResult = (TaskResult) msg.obj;
            switch (msg.what) {
                case Constants.MSG_POST_RESULT:
                    // Runs on the main thread, where dispatchResult picks onCancelled or
                    // onPostExecute.
                    taskResult.task.dispatchResult(taskResult.data[0]);
                    break;
                case Constants.MSG_POST_PROGRESS:
                    // Progress messages pass the whole data array as the varargs values.
                    taskResult.task.onProgressUpdate(taskResult.data);
                    break;
            }
        }
    }

    /**
     * 任务执行时的多个返回
     */
    public static class TaskResult<Data> {
        public final BackgroundTask task;
        public final Data[] data;

        public TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * 执行任务回调
     *
     * @throws IOException the exception which occurs while executing background task.
     */
    public abstract Result doInBackground(Params... params) throws IOException;

    /**
     * 任务执行前的回调
     * 该回调运行在调用 {@link #execute(Executor, Object[])} 的线程中
     */
    public abstract void onPreExecute();

    /**
     * 任务执行后的回调
     *
     * @param result result
     */
    public abstract void onPostExecute(Result result);

    private interface Constants {
        int MSG_POST_RESULT = 0x00001;
        int MSG_POST_PROGRESS = 0x00002;
    }

    public static abstract class WorkerCallable<Params, Result> implements Callable<Result> {
        /**
         * Filled by execute before the task is queued.
         */
        public Params[] params;
    }

}
