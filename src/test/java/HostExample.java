/*
 * The start (mvn -q test -Dtest=HostExample): does the game's part on Robolectric as the host.
 */
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.mimetor.piwiksdk.PiwikDBItems;
import com.mimetor.piwiksdk.PiwikTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HostExample {
	@Test
	public void playTheGame() throws Exception {
		// Robolectric's log records go to standard output, so each Log.i line from the SDK classes
		// is printed next to the results this method prints.
		ShadowLog.stream = System.out;
		// Setting up LoaderActivity first stores it in m_Activity and loads the game library, so
		// both are in place before any bridge call below.
		Robolectric.buildActivity(LoaderActivity.class).setup();

		TalkingDataGASDK analytics = new TalkingDataGASDK();
		analytics.TalkingDataGA_Initialize();
		analytics.TalkingDataGA_setAccount("1001");
		// The account records one level less, so this logs setLevel 2.
		analytics.TalkingDataGA_setLevel(3);
		analytics.TalkingDataGA_Beginmission("level3");
		analytics.TalkingDataGA_consume("shovel", 1, 50);
		analytics.TalkingDataGA_UseItem("shovel", 1);
		analytics.TalkingDataGA_coinEvent("gold", 30);
		analytics.TalkingDataGA_Completemission("level3");
		analytics.TalkingDataGA_Beginmission("level4");
		// A failed mission is reported with the cause zombieWon.
		analytics.TalkingDataGA_Failedmission("level4");
		analytics.TalkingDataGA_PayReq("order-1", "gems_100", 30, "TWD", 100, "mimigigi");
		// Only a true result reports onChargeSuccess for order-1; false reports nothing.
		analytics.TalkingDataGA_PayComplete(true, "order-1");
		analytics.onEnterBackGround();
		analytics.onEnterForeGround();

		TWMimigigiBilling billing = new TWMimigigiBilling();
		System.out.println("login returned " + billing.TWMimigigiBillingLogin());
		System.out.println("payment returned " + billing.TWMimigigiBillingPayment());
		// Login and payment return 0 at once, and their runnables run only when this loop idles
		// the main looper.
		TWMimigigiBillingTest.idleUntilLogged("login runnable", "payment runnable");
		System.out.println("joined Beanfun: " + billing.TWMimigigiIsJoinBeanfun());
		// After this call the join flag reads true.
		billing.TWMimigigiBeanfunLogin();
		System.out.println("joined Beanfun: " + billing.TWMimigigiIsJoinBeanfun());
		// The Mimigigi SDK hands login results to the bridge's notify.
		TWMimigigiBilling.MimigigiNotify notify = billing.new MimigigiNotify();
		// Only -1 logs billing success; any other code, such as the FAILED constant next, logs
		// billing fail.
		notify.loginResult(-1, new Bundle());
		notify.loginResult(TWMimigigiBilling.TW_MIMIGIG_BILLING_RESULT_FAILED, new Bundle());
		// This is expected to log "response R code C" under the tag game.
		TWMimigigiBilling.OnResponseCodeCallback(TWMimigigiBilling.TW_MIMIGIG_BILLING_RESPONSE,
				TWMimigigiBilling.TW_MIMIGIG_BILLING_RESULT_SUCCEED);

		PiwikTracker tracker = new PiwikTracker(1, "http://localhost/stats", "visitor1001");
		tracker.setTrackView("http://localhost/game/level3");
		tracker.setVisitorCustomVariable("level", "3");
		String url = tracker.buildRequestUrl();
		System.out.println("Piwik request: " + url);

		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("url", url);
		// The provider returns CONTENT_URI with the new row's id appended.
		Uri item = resolver.insert(PiwikDBItems.CONTENT_URI, values);
		// An item URI narrows the query to that _id, so the cursor holds one row, and moveToFirst
		// is needed before reading it.
		try (Cursor cursor = resolver.query(item, PiwikDBItems.PROJECTION_ALL, null, null, null)) {
			cursor.moveToFirst();
			System.out.println("stored " + item + ": " + cursor.getString(cursor.getColumnIndexOrThrow("url")));
		}
	}
}
