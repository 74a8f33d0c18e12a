/*
 * Logs through android.util.Log with a tag built from the calling code's file, method and line, so
 * each entry points at where it was logged. The level methods pass a level name from TYPE to
 * buildMessage, which joins the message with any extra arguments, builds the tag and dispatches to
 * the matching Log call. Nothing is logged by the level methods while isDebug is false. exception
 * prints a throwable's full stack between two separator lines, and buildMessage falls back to it
 * when formatting fails.
 */
package com.jaldevia.android.lib.log;

import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * android Log打印工具类
 */
public class L {

    /**
     * Global switch read on every buildMessage call; exception ignores it and logs regardless.
     */
    public static boolean isDebug = true;

    /**
     * The public methods pick a level by index and buildMessage compares by equals, so a type
     * string not in this array logs nothing.
     */
    private static final String[] TYPE = new String[]{"VERBOSE", "DEBUG", "INFO", "WARN", "ERROR"};

    private static final String ERROR = "------ EXCEPTION ------";

    private static final String NULL_VALUE = "---------- null ----------";

    public static void v(String msg) {
        buildMessage(TYPE[0], msg, null);
    }

    public static void d(Object msg, Object... args) {
        buildMessage(TYPE[1], msg, null, args);
    }

    public static void i(Object msg, Object... args) {
        buildMessage(TYPE[2], msg, null, args);
    }

    public static void w(Object msg) {
        buildMessage(TYPE[3], msg, null);
    }

    public static void w(Object msg, Throwable tr) {
        buildMessage(TYPE[3], msg, tr);
    }

    public static void e(Object msg, Object... args) {
        buildMessage(TYPE[4], msg, null, args);
    }

    public static void e(Object msg, Throwable tr) {
        buildMessage(TYPE[4], msg, tr);
    }

    public static void exception(Throwable e) {
        Log.d("", "\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013");
        if (e != null) {
            Log.e(ERROR, getStack(e));
        }
        Log.d("", "\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013\u3013");
    }

    /**
     * Renders the printStackTrace output of tr, causes included, into a string; if that fails, the
     * failure's own toString is returned.
     */
    private static String getStack(Throwable tr) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return ex.toString();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
    }

    /**
     * 自适应构建Log信息
     *
     * @param type    打印类型
     * @param message 消息
     * @param tr      异常
     * @param args    输出参数
     */
    private static void buildMessage(String type, Object message, Throwable tr, Object... args) {
        if (isDebug) {
            // Index 2 skips buildMessage (0) and the public level method that called it (1),
            // reaching the caller's frame; a wrapper adding another call layer would tag the wrong
            // method.
            StackTraceElement caller = new Throwable().fillInStackTrace().getStackTrace()[2];
            message = (message == null) ? NULL_VALUE : message;
            try {
                StringBuilder container = new StringBuilder();
                container.append(message);
                // Extra arguments follow one space after the message, each followed by a space,
                // and null ones are skipped: d("load", 3, null, "ok") logs "load 3 ok ".
                if (args != null && args.length != 0) {
                    container.append(" ");
                    for (Object s : args) {
                        if (s != null) {
                            if (s instanceof String) {
                                container.append((String) s);
                            } else {
                                container.append(s);
                            }
                            container.append(" ");
                        }
                    }
                }
                message = container.toString();
                container.delete(0, container.length());
                String tag = container.append(caller.getFileName().replaceAll("\\.java", "")).append(":")
                        .append(caller.getMethodName()).append("(").append(caller.getLineNumber()).append(") ").toString();

                // Only WARN and ERROR hand a throwable to Log, which then prints its stack after
                // the message.
                if (TYPE[0].equals(type)) {//VERBOSE
                    Log.v(tag, (String) message);
                } else if (TYPE[1].equals(type)) {//DEBUG
                    Log.d(tag, (String) message);
                } else if (TYPE[2].equals(type)) {//INFO
                    Log.i(tag, (String) message);
                } else if (TYPE[3].equals(type)) {//WARN
                    if (tr != null) {
                        Log.w(tag, (String) message, tr);
                    } else {
                        Log.w(tag, (String) message);
                    }
                } else if (TYPE[4].equals(type)) {//ERROR
                    if (tr != null) {
                        Log.e(tag, (String) message, tr);
                    } else {
                        Log.e(tag, (String) message);
                    }
                }
            } catch (Exception e) {
                // Any failure while formatting or logging is reported here instead of reaching the
                // caller.
                exception(e);
            }
        }
    }
}
