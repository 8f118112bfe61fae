/*
 * Checks PiwikTracker on the plain JVM. It covers the request URL's parameters and their order,
 * which parameters are left out when empty, and the limits on custom variables.
 */
package com.mimetor.piwiksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PiwikTrackerTest {
	@Test
	public void requestUrlCarriesSiteVisitorVariablesAndPage() throws Exception {
		PiwikTracker tracker = new PiwikTracker(3, "http://example.org/stats", "visitor1");
		tracker.setTrackView("http://game.example/page?a=1");
		tracker.setVisitorCustomVariable("name", "value");
		String url = tracker.buildRequestUrl();
		// /piwik.php is appended to the base. The r value may contain digits, dots, E and minus.
		// The _cvar and url values are percent-encoded.
		assertTrue(url, url.matches("http://example\\.org/stats/piwik\\.php\\?idsite=3&rec=1&r=[0-9.E-]+&cid=visitor1"
				+ "&h=\\d+&m=\\d+&s=\\d+&_cvar=%7B%221%22%3A%5B%22name%22%2C%22value%22%5D%7D"
				+ "&url=http%3A%2F%2Fgame\\.example%2Fpage%3Fa%3D1"));
	}

	@Test
	public void requestUrlKeepsPiwikPhpLeavesOutAnEmptyVisitorAndNeedsABase() throws Exception {
		// A base that already ends in piwik.php is kept as it is.
		PiwikTracker tracker = new PiwikTracker(3, "http://example.org/piwik.php", "");
		tracker.setTrackView("");
		String url = tracker.buildRequestUrl();
		// An empty visitor, an empty page and no custom variables leave out cid, url and _cvar.
		assertTrue(url, url.matches("http://example\\.org/piwik\\.php\\?idsite=3&rec=1&r=[0-9.E-]+&h=\\d+&m=\\d+&s=\\d+"));
		// A null or empty base makes buildRequestUrl throw.
		assertThrows(Exception.class, () -> new PiwikTracker(3, null, "v").buildRequestUrl());
		assertThrows(Exception.class, () -> new PiwikTracker(3, "", "v").buildRequestUrl());
	}

	@Test
	public void customVariablesAreLimitedInCountAndLength() throws Exception {
		PiwikTracker tracker = new PiwikTracker(1, "http://example.org", "v");
		for (int i = 1; i <= PiwikTracker.MAX_CUSTOM_VARIABLES; i++) {
			// Slots are numbered from 1.
			assertEquals(i, tracker.setVisitorCustomVariable("name" + i, "value"));
		}
		Exception full = assertThrows(Exception.class, () -> tracker.setVisitorCustomVariable("name6", "value"));
		assertTrue(full.getMessage().contains("up to 5 custom variables"));
		// A name that is already held is accepted even when all slots are used, and the test
		// expects slot 5 back.
		assertEquals(5, tracker.setVisitorCustomVariable("name1", "other"));

		tracker.clearCustomVariables();
		String hundred = "x".repeat(100);
		// A name and a value of 100 characters each fit, but 101 characters throws.
		assertEquals(1, tracker.setVisitorCustomVariable(hundred, hundred));
		assertThrows(Exception.class, () -> tracker.setVisitorCustomVariable(hundred + "x", "value"));
		assertThrows(Exception.class, () -> tracker.setVisitorCustomVariable("name", hundred + "x"));
	}
}
