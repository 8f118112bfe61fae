/*
 * Stand-in for the Mimigigi SDK's login callback, through which it hands a login's result code and
 * data to the game.
 */
package tw.com.mimigigi.sdk.intf.notify;

import android.os.Bundle;

public interface LoginNotify {
	void loginResult(int resultCode, Bundle responseData);
}
