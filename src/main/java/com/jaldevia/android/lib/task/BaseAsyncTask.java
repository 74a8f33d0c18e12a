/*
 * Base for AsyncTask subclasses that dismisses an optional dialog when the task ends or is
 * cancelled and logs how long it took. onPreExecute records the start time and onPostExecute logs
 * elapsed milliseconds under the subclass's taskName.
 */
package com.jaldevia.android.lib.task;

import android.app.Dialog;
import android.os.AsyncTask;

import com.jaldevia.android.lib.log.L;

/**
 * AsyncTask 基类
 *
 * @param <Params>
 * @param <Progress>
 * @param <Result>
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    //对话框
    protected Dialog dialog;

    private long beginTime = 0;

    //异常
    protected Exception exception;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        beginTime = System.currentTimeMillis();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        // Timing is logged only when not cancelled: a start at 1000 ms and finish at 1250 ms logs
        // 250 ms.
        if (!isCancelled()) {
            L.d(taskName(), " 执行时间：", System.currentTimeMillis() - beginTime, "ms");
            beginTime = 0;
        }
    }


    /**
     * 取消任务
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        L.d(taskName(), "---关闭!");
    }

    protected abstract String taskName();
}
