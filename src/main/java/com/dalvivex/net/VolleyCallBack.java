/*
 * Callback contract that receives either loaded data of type T or a VolleyError.
 */
package com.dalvivex.net;

import com.android.volley.VolleyError;

public interface VolleyCallBack<T> {
    void loadSucceed(T data);

    void loadFailed(VolleyError error);
}
