/*
 * Reads and sets brightness for the current activity's window only, mapping the window's 0.0 to
 * 1.0 value onto a 0 to 255 scale; the system setting is read but not written.
 */
package com.dalvivex.utils;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 当前界面的屏幕亮度 (0-255)
 */
public class LightnessController {

    /**
     * @return 当前界面的亮度, 未设置过时为系统亮度
     */
    public static int getLightness(Activity act) {
        float brightness = act.getWindow().getAttributes().screenBrightness;
        // A negative screenBrightness means the window follows the system, so the system setting
        // is read, defaulting to 255.
        if (brightness >= 0) {
            return Math.round(brightness * 255);
        }
        return Settings.System.getInt(act.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /**
     * 设置当前界面的亮度, 超出 0-255 的值取边界
     */
    public static void setLightness(Activity act, int value) {
        value = Math.max(0, Math.min(255, value));
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        // e.g. 128 becomes about 0.502.
        lp.screenBrightness = value / 255f;
        act.getWindow().setAttributes(lp);
    }
}
