/*
 * Pins the phone number check and the version comparison in Utils with fixed inputs.
 */
package com.dalvivex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The phone number rule of the login screens and the version rule of the upgrade checks.
 */
public class UtilsTest {

    @Test
    public void phoneNumbersAreElevenDigitsWithAKnownPrefix() {
        assertTrue(Utils.isMobileRight("13812345678"));
        assertTrue(Utils.isMobileRight("18912345678"));
        // The prefix 12 is refused even though the number has eleven digits; 1381234567 is refused
        // for having ten.
        assertFalse(Utils.isMobileRight("12812345678"));
        assertFalse(Utils.isMobileRight("1381234567"));
        assertFalse(Utils.isMobileRight(""));
    }

    @Test
    public void versionsCompareNumerically() throws Exception {
        // The comparison is numeric per part: 10 > 9, where a text comparison would put "1.9.0"
        // after "1.10.0".
        assertTrue(Utils.compareVersion("1.10.0", "1.9.0") > 0);
        // When one version is a prefix of the other, the shorter one is lower.
        assertTrue(Utils.compareVersion("1.0", "1.0.1") < 0);
        assertTrue(Utils.compareVersion("2.3.1", "2.3.1") == 0);
    }

    @Test(expected = Exception.class)
    public void aMissingVersionIsRefused() throws Exception {
        // A null version must throw an exception rather than compare as lower.
        Utils.compareVersion(null, "1.0");
    }
}
