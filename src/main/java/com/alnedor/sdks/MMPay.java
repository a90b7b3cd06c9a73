/*
 * Connects the shared SDK base class to the mm purchase SDK. onCreate stores app info and
 * initialises the Purchase singleton with this object as its listener, so it must run before order
 * or query. Callers map a packet ID to a pay code and then place an order. The SDK answers in
 * onBillingFinish, which reports success or an API error through payEnd, while query results are
 * only printed.
 */
package com.alnedor.sdks;

import android.app.Activity;
import android.os.Bundle;

import com.alnedor.base.SDKInterFace;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMPay extends SDKInterFace implements OnPurchaseListener {
	private Purchase purchase = null;
	private String APPID = "YOUR_MM_APP_ID"; // 应用ID
	private String APPKEY = "YOUR_MM_APP_KEY"; // 应用key

	@Override
	public void onCreate(Activity mainActivity, Bundle savedInstanceState) {
		super.onCreate(mainActivity, savedInstanceState);
		initPurchase();
	}

	private void initPurchase() {
		// 初始化
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		purchase.init(mMainActivity, this);
	}

	/**
	 * Returns the pay code for a listed packet ID; any other ID falls to default and yields an
	 * empty string, e.g. 1234 gives "".
	 */
	public String getPayCode(int packetID) {
		String paycode = "";
		
		switch (packetID) {
		case 1000:
			paycode = "30000913148106";
			break;
		case 1001:
			paycode = "30000913148108";
			break;
		case 1002:
			paycode = "30000913148107";
			break;
		case 1500:
			paycode = "30000913148101";
			break;
		case 1501:
			paycode = "30000913148102";
			break;
		case 1502:
			paycode = "30000913148103";
			break;
		case 1503:
			paycode = "30000913148104";
			break;
		case 1504:
			paycode = "30000913148105";
			break;
		case 1601:
			paycode = "30000913148109";
			break;
		default:
			break;
		}
		return paycode;
	}

	/**
	 * Needs initPurchase to have run via onCreate, since purchase is null until then; the outcome
	 * of the order arrives later in onBillingFinish.
	 */
	public String order(String paycode,int count, String orderID) {
		return purchase.order(mMainActivity, paycode, count, orderID, false, this);
	}

	public void query(String paycode, String tradeid) {
		purchase.query(mMainActivity, paycode, this);
	}

	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onBillingFinish(int orderResultCode, HashMap orderInfo) {
		// Codes 102 and 1001 count as paid only when the order info map is present; any other
		// code, or a null map, is reported as ERROR_API_ERROR with empty data.
		if ((orderResultCode == 102 || orderResultCode == 1001) && orderInfo != null) {
			String mOrderId = (String) orderInfo.get("OrderId");
			String mPaycode = (String) orderInfo.get("Paycode");
			String mTradeid = (String) orderInfo.get("TradeID");
			String mOrdertype = (String) orderInfo.get("OrderType");
			System.out.println("onBillingFinish: " + mOrderId + " " + mPaycode + " " + mTradeid + " " + mOrdertype);
			// Packs the order and trade IDs into one string of key&=:&value pairs joined by &N,
			// e.g. orderid&=:&A1&N&tradeid&=:&T9.
			payEnd(PAY_SUCCESS, 3, 0, 0, 0, "NeedReData", "orderid" + "&=:&" + mOrderId + "&N"
					+ "&tradeid" + "&=:&" + mTradeid);
		} else {
			payEnd(ERROR_API_ERROR, 3, 0, 0, 0, "", "");
		}
	}

	@Override
	public void onInitFinish(int arg0) {
	}

	@Override
	public void onQueryFinish(int orderResultCode, HashMap orderInfo) {
		if (orderResultCode == 101 && orderInfo != null) {
			String mOrderId = (String) orderInfo.get("OrderId");
			String mPaycode = (String) orderInfo.get("Paycode");
			System.out.println("onQueryFinish: " + mOrderId + " " + mPaycode);
		}
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {

	}

}
