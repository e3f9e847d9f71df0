/*
 * Unit checks for the StrKit string helpers, for BaseParser's hex and rounding helpers on
 * out-of-range input, and for HttpTask against a local HTTP server from BlesdkExample.
 */
package com.briririo.blesdk.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briririo.blesdk.framework.StrKit;
import com.sun.net.httpserver.HttpServer;

import examples.BlesdkExample;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26's rules: StrKit, BaseParser's helpers, HttpTask on a non-JSON answer. */
@RunWith(RobolectricTestRunner.class)
public class BlesdkTest {

    /**
     * An empty subclass, so the test can create a BaseParser and call its helpers.
     */
    static class Parser extends BaseParser {
    }

    @Test
    public void strKitTreatsNullAndWhitespaceAsBlank() {
        assertTrue(StrKit.isBlank(null));
        assertTrue(StrKit.isBlank(" \t"));
        assertFalse(StrKit.notBlank(" "));
        assertTrue(StrKit.notBlank("a", "b"));
        assertFalse(StrKit.notBlank("a", null));
        // A null array counts as not blank-free, while notNull with no arguments at all gives
        // true.
        assertFalse(StrKit.notBlank((String[]) null));
        assertTrue(StrKit.notNull());
        assertFalse(StrKit.notNull("a", null));
        assertEquals("deviceId", StrKit.firstCharToLowerCase("DeviceId"));
        assertEquals("Steps", StrKit.firstCharToUpperCase("steps"));
        // A first character that is not a letter is left unchanged.
        assertEquals("1st", StrKit.firstCharToUpperCase("1st"));
    }

    @Test
    public void parserHelpersPadReverseAndCut() {
        Parser parser = new Parser();
        // "A" padded for one byte becomes the two characters "0A"; a longer input such as "1A3" is
        // returned as it is.
        assertEquals("0A", parser.padZeros("A", 1));
        assertEquals("1A3", parser.padZeros("1A3", 1));
        assertEquals("", parser.padZeros("1", 3));
        // Two-character groups are reversed: "12","34" becomes "3412".
        assertEquals("3412", parser.reverseByteOrder(2, "1234"));
        assertEquals("12", parser.reverseByteOrder(2, "12"));
        assertEquals("", parser.reverseByteOrder(5, "1234567890"));
        // An end beyond the string or an end before the start gives "" instead of an exception.
        assertEquals("", parser.substringSafe("12", 1, 4));
        assertEquals("", parser.substringSafe("1234", 3, 2));
        // Text that is not hex gives 0 instead of an exception.
        assertEquals(0, parser.parseHex("G1"));
        assertEquals(255, parser.parseHex("FF"));
        assertEquals(12.3f, parser.roundToOneDecimal(12.34f), 0f);
        Locale locale = Locale.getDefault();
        // The German locale writes a decimal comma, so the rounding must still give 12.3 there;
        // the finally block restores the default for other tests.
        Locale.setDefault(Locale.GERMANY); // a decimal comma
        try {
            assertEquals(12.3f, parser.roundToOneDecimal(12.34f), 0f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void httpTaskHandsNullForAnAnswerThatIsNotJson() throws Exception {
        HttpServer server = BlesdkExample.server();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // /echo answers with JSON whose msg is "ok"; /text answers with plain text, which
            // makes post return null.
            assertEquals("ok", BlesdkExample.post(base + "/echo", "a=1").msg);
            assertNull(BlesdkExample.post(base + "/text", "a=1"));
        } finally {
            server.stop(0);
        }
    }
}
