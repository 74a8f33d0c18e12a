package com.jaldevia.android.lib.task;

/**
 * Task 监听
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public interface AsyncTaskHandler<Params, Progress, Result> {
    void onTaskStart();

    void onTaskFinish(Result result);

    /**
     * Called instead of onTaskFinish when the task's exception field is set.
     */
    void onTaskFailed(Result result, Exception exception);

    void onTaskProgress(Progress... values);
}
