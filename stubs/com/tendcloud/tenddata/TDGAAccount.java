/*
 * Stand-in for TalkingData's player account: it records what it is given through android.util.Log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	public static TDGAAccount setAccount(String accountId) {
		Log.i("TDGAAccount", "setAccount " + accountId);
		return new TDGAAccount(accountId);
	}

	public void setAccountType(AccountType accountType) {
		Log.i("TDGAAccount", accountId + " setAccountType " + accountType);
	}

	public void setLevel(int level) {
		Log.i("TDGAAccount", accountId + " setLevel " + level);
	}
}
