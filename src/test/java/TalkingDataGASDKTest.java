/*
 * Checks that each TalkingDataGASDK call reaches the matching call on TalkingDataGA, TDGAAccount,
 * TDGAItem, TDGAMission or TDGAVirtualCurrency. It does this by reading the lines those classes
 * log under their own tags. Every test sets up LoaderActivity first, because the expected lines
 * use its class name and its m_Activity.
 */
import static org.junit.Assert.assertEquals;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalkingDataGASDKTest {
	private final TalkingDataGASDK sdk = new TalkingDataGASDK();

	private static List<String> messages(String tag) {
		return TWMimigigiBillingTest.messages(tag);
	}

	@Before
	public void startLoader() {
		Robolectric.buildActivity(LoaderActivity.class).setup();
	}

	@Test
	public void sessionsFollowTheLifecycle() {
		assertEquals(0, sdk.TalkingDataGA_Initialize());
		sdk.onEnterBackGround();
		sdk.onEnterForeGround();
		String resume = "onResume " + LoaderActivity.class.getName();
		// Initialize logs the first onResume. Going to the background then gives onPause, and
		// coming back to the foreground gives onResume.
		assertEquals(List.of(resume, "onPause " + LoaderActivity.class.getName(), resume), messages("TalkingDataGA"));
	}

	@Test
	public void accountIsNamedByDeviceAndIdAndRecordsOneLevelLess() {
		sdk.TalkingDataGA_setAccount("42");
		sdk.TalkingDataGA_setLevel(5);
		// The device id is made once and kept in preferences, so this matches the id the SDK used.
		String account = TalkingDataGA.getDeviceId(LoaderActivity.m_Activity) + "42";
		// Calling setLevel(5) records level 4.
		assertEquals(List.of("setAccount " + account, account + " setAccountType ANONYMOUS", account + " setLevel 4"),
				messages("TDGAAccount"));
	}

	@Test
	public void chargeIsRequestedAndReportedOnlyOnSuccess() {
		sdk.TalkingDataGA_PayReq("order1", "gems", 30, "TWD", 300, "card");
		sdk.TalkingDataGA_PayComplete(false, "order1");
		sdk.TalkingDataGA_PayComplete(true, "order1");
		// The false completion logs nothing.
		assertEquals(List.of("onChargeRequest order1 gems 30 TWD 300 card", "onChargeSuccess order1"),
				messages("TDGAVirtualCurrency"));
	}

	@Test
	public void itemsCoinsAndMissionsReachTheirCalls() {
		sdk.TalkingDataGA_consume("shovel", 2, 50);
		sdk.TalkingDataGA_UseItem("shovel", 1);
		sdk.TalkingDataGA_coinEvent("gold", 30);
		sdk.TalkingDataGA_Beginmission("level1");
		sdk.TalkingDataGA_Completemission("level1");
		sdk.TalkingDataGA_Failedmission("level2");
		assertEquals(List.of("onPurchase shovel 2 50", "onUse shovel 1"), messages("TDGAItem"));
		// The coin event becomes expense_coin with a map from the coin name to its amount.
		assertEquals(List.of("onEvent expense_coin {gold=30}"), messages("TalkingDataGA"));
		// A mission failure carries the cause zombieWon.
		assertEquals(List.of("onBegin level1", "onCompleted level1", "onFailed level2 zombieWon"),
				messages("TDGAMission"));
	}
}
