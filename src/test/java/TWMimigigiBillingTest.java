/*
 * Exercises the TWMimigigiBilling bridge under Robolectric. Login and payment return 0 and finish
 * on threads that post logging runnables to the main looper. The Beanfun login sets the join flag,
 * the response callback is logged under the tag game, and only login code -1 counts as success.
 * Each test first sets up LoaderActivity. HostExample reuses idleUntilLogged, and
 * TalkingDataGASDKTest reuses messages.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TWMimigigiBillingTest {
	private static final String TAG = "tw mimigigi billing";
	private final TWMimigigiBilling billing = new TWMimigigiBilling();

	@Before
	public void startLoader() {
		Robolectric.buildActivity(LoaderActivity.class).setup();
	}

	/**
	 * Keeps only the message text of each record, in the order it was logged.
	 */
	static List<String> messages(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
	}

	/** Runs the main looper until the billing threads have posted runnables that log these messages. */
	static void idleUntilLogged(String... expected) throws InterruptedException {
		// The loop runs up to 500 rounds with a 10 ms sleep each, about 5 seconds in all, and each
		// round gives the threads time, then runs whatever they posted.
		for (int i = 0; i < 500 && !messages(TAG).containsAll(Arrays.asList(expected)); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(messages(TAG).containsAll(Arrays.asList(expected)));
	}

	@Test
	public void loginAndPaymentRunTheirRunnablesOnTheMainLooperAndEnd() throws InterruptedException {
		assertEquals(0, billing.TWMimigigiBillingLogin());
		assertEquals(0, billing.TWMimigigiBillingPayment());
		idleUntilLogged("login runnable", "payment runnable");
		// Each thread whose class is nested in TWMimigigiBilling must end within 5 seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getEnclosingClass() == TWMimigigiBilling.class) {
				thread.join(5000);
				assertFalse(thread.isAlive());
			}
		}
	}

	@Test
	public void beanfunLoginJoinsThePlayer() {
		billing.TWMimigigiBeanfunLogin();
		assertTrue(billing.TWMimigigiIsJoinBeanfun());
	}

	@Test
	public void responseAndCodeReachTheNativeSide() {
		TWMimigigiBilling.OnResponseCodeCallback(5, TWMimigigiBilling.TW_MIMIGIG_BILLING_RESULT_ALREADY_PAID);
		// The test expects ALREADY_PAID to show up as 3.
		assertEquals(List.of("response 5 code 3"), messages("game"));
	}

	@Test
	public void onlyMinusOneIsALoginSuccess() {
		TWMimigigiBilling.MimigigiNotify notify = billing.new MimigigiNotify();
		notify.loginResult(-1, new Bundle());
		// The SUCCEED constant counts as a failure here, because only -1 logs success.
		notify.loginResult(TWMimigigiBilling.TW_MIMIGIG_BILLING_RESULT_SUCCEED, new Bundle());
		assertEquals(List.of("billing success", "billing fail"), messages(TAG));
	}
}
