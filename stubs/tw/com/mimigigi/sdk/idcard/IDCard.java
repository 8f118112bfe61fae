/*
 * Stand-in for the Mimigigi SDK's player card: it only knows whether the player joined the Beanfun
 * login event, which the stand-in MimigigiSDK sets when it shows that event.
 */
package tw.com.mimigigi.sdk.idcard;

public class IDCard {
	private static final IDCard INSTANCE = new IDCard();

	public boolean joinedBeanfunLoginEvent;

	public static IDCard instance() {
		return INSTANCE;
	}

	public boolean isJoinBeanfunLoginEvent() {
		return joinedBeanfunLoginEvent;
	}
}
