/*
 * Pool factory for StringBuilder: makeObject creates an empty builder and passivateObject empties
 * a returned one with setLength(0), so each borrowed builder starts empty.
 */
package com.jaldevia.android.lib.log;

import org.apache.commons.pool.BasePoolableObjectFactory;

public class StringBuilderFactory extends BasePoolableObjectFactory<StringBuilder> {
    @Override
    public StringBuilder makeObject() throws Exception {
        return new StringBuilder();
    }

    @Override
    public void passivateObject(StringBuilder obj) throws Exception {
        obj.setLength(0);
    }
}
