/*
 * Unit tests for Util's static helpers: reading a duration string as seconds, evaluating a
 * JavaScript expression, formatting seconds as clock text or a list of units, and splitting a list
 * into pages. No server is involved.
 */
package com.selvolia.autobroadcast.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class UtilTest
{
	@Test
	void stringToSecondsReadsEachFormat()
	{
		assertEquals(90, Util.stringToSeconds("90"));
		assertEquals(90, Util.stringToSeconds("1m30s"));
		assertEquals(90, Util.stringToSeconds("1m30"));
		// Units may be upper or lower case: 604800 + 86400 + 3600 + 5 = 694805.
		assertEquals(7 * 86400 + 86400 + 3600 + 5, Util.stringToSeconds("1W1d1H5S"));
		// An empty string reads as 0 seconds, not as -1.
		assertEquals(0, Util.stringToSeconds(""));
	}
	
	@Test
	void stringToSecondsGivesMinusOneForWhatItCannotRead()
	{
		// A doubled unit, a unit with no number and an unknown unit each give -1.
		assertEquals(-1, Util.stringToSeconds("5ss"));
		assertEquals(-1, Util.stringToSeconds("m"));
		assertEquals(-1, Util.stringToSeconds("5x"));
	}
	
	@Test
	void callersEvaluateJavaScriptFormatTimesAndPageItems()
	{
		assertEquals(2, ((Number) Util.evaluateJavaScriptCode("1 + 1")).intValue());
		// A syntax error gives null rather than throwing.
		assertNull(Util.evaluateJavaScriptCode("1 +"));
		
		// Hours are shown only when there are any: 3725 is 1 hour, 2 minutes, 5 seconds.
		assertEquals("01:02:05", Util.timeToShortString(3725));
		assertEquals("02:05", Util.timeToShortString(125));
		// 90061 = 86400 + 3600 + 60 + 1; zero units are left out, singular names are used for 1,
		// and 0 alone gives "0 Seconds".
		assertEquals(Arrays.asList("1 Day", "1 Hour", "1 Minute", "1 Second"), Util.timeToList(90061));
		assertEquals(Arrays.asList("2 Hours"), Util.timeToList(7200));
		assertEquals(Arrays.asList("0 Seconds"), Util.timeToList(0));
		
		// The last page holds what is left; an empty list gives no pages.
		assertEquals(Arrays.asList(Arrays.asList(1, 2), Arrays.asList(3)), Util.pageItems(Arrays.asList(1, 2, 3), 2));
		assertEquals(Collections.emptyList(), Util.pageItems(Collections.emptyList(), 2));
	}
}
