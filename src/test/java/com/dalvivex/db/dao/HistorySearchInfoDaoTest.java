/*
 * Checks that search history is kept per user. daoFor writes a user id through PreferenceHelper
 * and then builds a DAO. Words added through each DAO are read back only through that same DAO, in
 * the order they were added. Deleting one user's words leaves the other user's row in place.
 */
package com.dalvivex.db.dao;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.dalvivex.utils.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/**
 * Search history kept per user in SQLite (DBHelper's product_search table).
 */
@RunWith(RobolectricTestRunner.class)
public class HistorySearchInfoDaoTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // PreferenceHelper must be initialised before daoFor writes user_id.
        PreferenceHelper.init(context);
    }

    /**
     * The id is written before construction; first keeps reading u1's rows after the id becomes
     * u2, so the DAO holds the id it saw when built.
     */
    private HistorySearchInfoDao daoFor(String userId) {
        PreferenceHelper.putString("user_id", userId);
        return new HistorySearchInfoDao(context);
    }

    @Test
    public void historyIsKeptPerUser() {
        HistorySearchInfoDao first = daoFor("u1");
        first.add("苹果");
        first.add("梨");
        HistorySearchInfoDao second = daoFor("u2");
        second.add("橙子");

        // Words come back in insertion order: 苹果 then 梨.
        assertEquals(Arrays.asList("苹果", "梨"), first.findAllHistorySearchInfo());
        assertEquals(Collections.singletonList("橙子"), second.findAllHistorySearchInfo());

        // Deletion takes the words themselves and removes only this user's rows.
        first.deleteAllHistory(Arrays.asList("苹果", "梨"));
        assertEquals(0, first.findAllHistorySearchInfo().size());
        assertEquals(1, second.findAllHistorySearchInfo().size());
    }
}
