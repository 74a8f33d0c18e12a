/*
 * Adds an AsyncTaskHandler listener to BaseAsyncTask: execute stores the handler and starts the
 * task, and the lifecycle callbacks forward start, progress and the result to it. A task counts as
 * failed when a subclass has set the inherited exception field before onPostExecute runs;
 * otherwise the handler gets onTaskFinish.
 */
package com.jaldevia.android.lib.task;

import android.os.AsyncTask;
import android.os.Build;

import com.jaldevia.android.lib.config.BaseConfigure;

/**
 * AsyncTask
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class BaseHandlerAsyncTask<Params, Progress, Result> extends BaseAsyncTask<Params, Progress, Result> {

    protected RefreshType refreshType = RefreshType.NormalRefresh;

    private AsyncTaskHandler<Params, Progress, Result> taskHandler;


    /**
     * The handler must be stored before starting, because onPreExecute reads it. Above HONEYCOMB
     * the task runs on BaseConfigure.FULL_TASK_EXECUTOR; on older levels plain execute is used.
     */
    public AsyncTask<Params, Progress, Result> execute(AsyncTaskHandler<Params, Progress, Result> handler, Params... params) {
        taskHandler = handler;
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) ? super.executeOnExecutor(BaseConfigure.FULL_TASK_EXECUTOR, params) : super.execute(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (taskHandler != null)
            taskHandler.onTaskStart();
    }

    @Override
    protected void onPostExecute(Result result) {
        // The base class dismisses the dialog and logs timing before the handler is told.
        super.onPostExecute(result);

        if (exception != null && taskHandler != null)
            taskHandler.onTaskFailed(result, exception);
        else if (taskHandler != null)
            taskHandler.onTaskFinish(result);
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        super.onProgressUpdate(values);
        if (taskHandler != null) {
            taskHandler.onTaskProgress(values);
        }
    }

    /**
     * 设置刷新类型
     *
     * @param refreshType
     */
    public void setRefreshType(RefreshType refreshType) {
        this.refreshType = refreshType;
    }

}
