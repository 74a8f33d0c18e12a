/*
 * Checks how RequestUtil signs requests by rebuilding the expected MD5 from the same sorted pairs
 * and the salt. params() builds a TreeMap so the pairs concatenate in key order. The cases cover a
 * call without token, a signed call with token and secret, a signed call with nothing stored, a
 * request over 5000 characters, and the full map from getParams checked against its own sig.
 */
package com.dalvivex.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvivex.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The signature every shop-server call carries: sorted key=value pairs, cut to 5000 characters,
 * the salt, and the user's secret when the call is signed with the token.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestUtilTest {

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x pads the digest with leading zeros to 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    private static Map<String, String> params(String... pairs) {
        // A TreeMap keeps keys sorted, so ("b","2","a","1") concatenates as "a=1b=2".
        Map<String, String> map = new TreeMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void withoutTokenOnlyTheSaltIsAdded() throws Exception {
        // A token is stored but the call is unsigned, so it must neither be added to the map nor
        // signed.
        PreferenceHelper.putString("token_string", "tk");
        Map<String, String> map = params("b", "2", "a", "1");
        assertEquals(md5("a=1b=2YOUR_SIGN_SALT"), RequestUtil.getSig(map, false));
        assertFalse(map.containsKey("token"));
    }

    @Test
    public void withTokenTheTokenIsSentAndTheSecretSigned() throws Exception {
        PreferenceHelper.putString("token_string", "tk");
        PreferenceHelper.putString("server_secret_key", "sec");
        Map<String, String> map = params("b", "2", "a", "1");
        // The token is put into the map and sorts after b, giving "a=1b=2token=tk", then the salt,
        // then the secret "sec".
        assertEquals(md5("a=1b=2token=tkYOUR_SIGN_SALTsec"), RequestUtil.getSig(map, true));
        assertEquals("tk", map.get("token"));
    }

    @Test
    public void loggedOutSignedCallsSendNoTokenAndAnEmptySecret() throws Exception {
        Map<String, String> map = params("a", "1");
        // With nothing stored, no token is added and the secret adds nothing after the salt.
        assertEquals(md5("a=1YOUR_SIGN_SALT"), RequestUtil.getSig(map, true));
        assertFalse(map.containsKey("token"));
    }

    @Test
    public void longRequestsAreSignedOnTheirFirst5000Characters() throws Exception {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < 6000; i++) {
            value.append('x');
        }
        String pairs = "a=" + value;
        // "a=" plus 6000 x's is 6002 characters; only the first 5000, "a=" and 4998 x's, are
        // signed before the salt.
        assertEquals(md5(pairs.substring(0, 5000) + "YOUR_SIGN_SALT"), RequestUtil.getSig(params("a", value.toString()), false));
    }

    @Test
    public void paramsCarryTheCommonFieldsAndAMatchingSignature() throws Exception {
        Map<String, String> own = new HashMap<>();
        own.put("productId", "p1");
        // The caller's own parameters are merged with the common fields.
        Map<String, String> sent = RequestUtil.getParams(own, false);
        assertEquals("p1", sent.get("productId"));
        assertEquals("1001", sent.get("app_id"));
        assertTrue(sent.containsKey("req_time") && sent.containsKey("v") && sent.containsKey("net_type"));
        StringBuilder pairs = new StringBuilder();
        // Rebuilds the pairs in the returned map's iteration order, skipping sig, so the match
        // holds only if that order is the sorted one the signer used.
        for (Map.Entry<String, String> entry : sent.entrySet()) {
            if (!entry.getKey().equals("sig")) {
                pairs.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        assertEquals(md5(pairs + "YOUR_SIGN_SALT"), sent.get("sig"));
    }
}
