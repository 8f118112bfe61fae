/*
 * Forwards game events to TalkingData analytics, always using the loader activity as context.
 * Initialize and foreground report a resume and background reports a pause, so these calls should
 * follow the app's lifecycle. TalkingDataGA_setAccount must run before TalkingDataGA_setLevel,
 * because the level goes to the static account it creates. Payments, item purchases and uses, coin
 * spending and missions each map to one SDK call plus logging.
 */
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

class TalkingDataGASDK
{
	
    public int TalkingDataGA_Initialize()
    {
    	// Reporting a resume here starts the first session the same way the foreground callback
    	// does.
    	TalkingDataGA.onResume(LoaderActivity.m_Activity);
    	return 0;
    }
    
    public void onEnterBackGround() {
		Log.i("talkingdata", "pause");
    	TalkingDataGA.onPause(LoaderActivity.m_Activity);
		
	}
    public void onEnterForeGround() {
		TalkingDataGA.DEBUG =true;
    	TalkingDataGA.onResume(LoaderActivity.m_Activity);
    	Log.i("talkingdata", "resume");
	}
    public void TalkingDataGA_setAccount(String id)
    {
    	// The account id is the device id with the caller's id appended, so a device id "abc" and
    	// an id "42" give "abc42".
    	String    talkingdataId=TalkingDataGA.getDeviceId(LoaderActivity.m_Activity)+id;
    	account=TDGAAccount.setAccount(talkingdataId);
    	account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
    	Log.i("talkingdataAccount", talkingdataId);
    	
    }
    
    
    public void TalkingDataGA_setLevel(int Level)
    {
    	// The recorded level is one below the given one: Level 5 is stored as 4, and Level 1 as 0.
    	Level=Level-1;
    	account.setLevel(Level);
        Log.i("talkingdata", Integer.toString(Level));


    }
    
    public void TalkingDataGA_PayReq(String orderId, String iapId, int currencyAmount, String currencyType, int virtualCurrencyAmount, String paymentType)
    {
    	// This combined id, the order id followed by the device id, is only logged and is not
    	// passed to onChargeRequest.
    	String talkingdataId=orderId+TalkingDataGA.getDeviceId(LoaderActivity.m_Activity);
    	TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
    	Log.i("talkingdataPayreq", talkingdataId);
    	Log.i("talkingdataPayOrder", orderId);
    }
    
    public void TalkingDataGA_PayComplete(boolean success, String orderId)
    {
    	// Only a successful charge is reported to the SDK.
    	if(success==true)
    	{
    		TDGAVirtualCurrency.onChargeSuccess(orderId);
    	}
    	Log.i("talkingdataPayCom", "success");
    }
    
    public void TalkingDataGA_consume(String item, int itemNumber, int priceInVirtualCurrency)
    {
    	TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }
    public void TalkingDataGA_coinEvent(String coinType, int number)
    {
    	// The event carries a single entry keyed by coin type, so "gold" and 30 send {gold=30}
    	// under the name expense_coin.
    	Map<String, Object> params = new HashMap<String, Object>();
		params.put(coinType, number);
		TalkingDataGA.onEvent("expense_coin", params);

		Log.i("talkingdataCoin", coinType);
		Log.i("talkingdataCoin", Integer.toString(number));
    	
    }
    
    public void TalkingDataGA_Beginmission(String missionId)
    {
    	TDGAMission.onBegin(missionId);
    	Log.i("talkingdataLevelBegin", missionId);
    	
    }
    public void TalkingDataGA_Completemission(String missionId)
    {
    	TDGAMission.onCompleted(missionId);
    	Log.i("talkingdataLevelComplete", missionId);
    }
    public void TalkingDataGA_Failedmission(String missionId)
    {
    	// Every failure is reported with the same fixed reason string.
    	TDGAMission.onFailed(missionId, "zombieWon");
    	Log.i("talkingdataLevelFail", missionId);
    	
    }
    public void TalkingDataGA_UseItem(String item, int amount)
    {
    	TDGAItem.onUse(item, amount);
    }
	

	/**
	 * Shared by all instances and null until TalkingDataGA_setAccount runs, so setting a level
	 * before that throws NullPointerException.
	 */
	public static TDGAAccount account;

}
