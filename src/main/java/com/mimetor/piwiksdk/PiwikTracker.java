/*
 * Holds the tracking state for one Piwik site and turns it into a GET request URL. That state is a
 * site id, a base URL, a visitor id, a page URL and custom variables. Callers set the visitor and
 * page, add variables with setVisitorCustomVariable, and then call buildRequestUrl. That method
 * appends piwik.php when it is missing, then adds the site id, a random value, the local time, and
 * the URL-encoded JSON of the variables and page.
 */
package com.mimetor.piwiksdk;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class to track the Piwik event to be sent to the server
 * 
 * 
 */
public class PiwikTracker {
	public static final int MAX_CUSTOM_VARIABLES = 5;
	public static final int MAX_CUSTOM_VARIABLE_LENGTH = 100;
	private int siteId;
	private String visitorId;
	private String pageUrl;
	private String URL;
	private Map<String, String> customVariables;

	public PiwikTracker(int siteId, String URL, String visitorId) {
		// Starts with an empty, mutable map.
		this(siteId, URL, visitorId, new HashMap<String, String>());
	}

	/**
	 * The map is stored, not copied, so later changes by either side are shared, and
	 * clearCustomVariables also empties the caller's map.
	 */
	public PiwikTracker(int siteId, String URL, String visitorId, Map<String, String> customVariables) {
		setIdSite(siteId);
		this.URL = URL;
		setVisitorId(visitorId);
		this.customVariables = customVariables;
	}

	public final void clearCustomVariables() {
		this.customVariables.clear();
	}

	public final void setVisitorId(String visitorId) {
		this.visitorId = visitorId;
	}

	public final void setTrackView(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public final String getVisitorId() {
		return visitorId;
	}

	public String getTrackView() {
		return pageUrl;
	}

	public int getIdSite() {
		return siteId;
	}

	public final void setIdSite(int siteId) {
		this.siteId = siteId;
	}

	/**
	 * Overwriting an existing name never counts toward the limit, but a new name is rejected once
	 * the map is full. The method returns the size after the put, so two variables plus a new one
	 * return 3. A null name or value throws NullPointerException.
	 */
	public final int setVisitorCustomVariable(String name, String value) throws Exception {
		if (!this.customVariables.containsKey(name)) {
			if (this.customVariables.size() >= PiwikTracker.MAX_CUSTOM_VARIABLES) {
				throw new Exception("Max size of custom variables are reached. " + "You can only put up to "
						+ PiwikTracker.MAX_CUSTOM_VARIABLES + " custom variables " + "to a request.");
			}
		}

		// Lengths over 100 characters throw, while exactly 100 is allowed.
		if (name.length() > PiwikTracker.MAX_CUSTOM_VARIABLE_LENGTH) {
			throw new Exception("Parameter \"name\" exceeds maximum length of "
					+ PiwikTracker.MAX_CUSTOM_VARIABLE_LENGTH + ". Given length is " + name.length());
		}

		if (value.length() > PiwikTracker.MAX_CUSTOM_VARIABLE_LENGTH) {
			throw new Exception("Parameter \"value\" exceeds maximum length of "
					+ PiwikTracker.MAX_CUSTOM_VARIABLE_LENGTH + ". Given length is " + value.length());
		}

		this.customVariables.put(name, value);

		return this.customVariables.size();
	}

	/**
	 * The URL must be non-empty, and visitorId and pageUrl must be non-null because isEmpty is
	 * called on both. pageUrl stays null until setTrackView runs.
	 */
	public String buildRequestUrl() throws Exception {
		String requestUrl;

		if (this.URL == null) {
			throw new Exception("You must first set the Piwik Tracker URL.");
		}
		if (this.URL.length() == 0) {
			throw new Exception("You must first set the Piwik Tracker URL.");
		}

		requestUrl = this.URL;

		// A base ending in /stats gets /piwik.php appended, while a URL that already names
		// piwik.php or proxy-piwik.php is kept as is.
		if (!requestUrl.contains("/piwik.php") && !requestUrl.contains("/proxy-piwik.php")) {
			requestUrl += "/piwik.php";
		}

		// r is the product of two random numbers in [0,1), so it differs on each call.
		requestUrl += "?idsite=" + this.siteId + "&rec=1" + "&r=" + (Math.random() * Math.random());

		if (!this.visitorId.isEmpty()) {
			requestUrl += "&cid=" + this.visitorId;
		}

		// Adds the hour, minute and second of the device's local time.
		requestUrl += "&" + this.getCurrentTimestamp();

		if (!this.customVariables.isEmpty()) {
			requestUrl += "&_cvar=" + URLEncoder.encode(this.convertCustomVariablesToString(), "UTF-8");
		}

		if (!this.pageUrl.isEmpty()) {
			requestUrl += "&url=" + URLEncoder.encode(this.pageUrl, "UTF-8");
		}

		return requestUrl;
	}

	private String convertCustomVariablesToString() {
		String output = "";

		if (!this.customVariables.isEmpty()) {
			// Each entry becomes a numbered pair: {a=1} gives {"1":["a","1"]}. Numbering follows
			// the map's iteration order, not insertion order.
			Map<String, List<String>> jsonVariables = new HashMap<String, List<String>>();
			int count = 0;
			for (Map.Entry<String, String> entry : this.customVariables.entrySet()) {
				count++;
				List<String> items = new ArrayList<String>();
				items.add(entry.getKey());
				items.add(entry.getValue());
				jsonVariables.put(Integer.toString(count), items);
			}
			output = new Gson().toJson(jsonVariables);
		}

		return output;
	}

	private String getCurrentTimestamp() {
		Calendar cal = Calendar.getInstance();
		// Hours use the 24-hour clock with no zero padding, so 09:05:07 gives h=9&m=5&s=7.
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);

		return "h=" + hour + "&m=" + minute + "&s=" + second;
	}
}
