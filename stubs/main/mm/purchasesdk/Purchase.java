// Stand-in for the MM billing SDK: no billing service is reached, so every order is unpaid and
// fails. Only a test's own call to setPaid makes orders of a pay code paid; each paid order gets
// its own ids and is kept, so that a query of its pay code finds it.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {
	private static final int ORDER_PAID = 102;
	private static final int QUERY_FOUND = 101;
	private static final int NOT_PAID = 401;

	private static Purchase sInstance = null;
	private static boolean sPaid = false;
	private final HashMap<String, HashMap<String, String>> mPaidOrders = new HashMap<String, HashMap<String, String>>();
	private int mOrderCount = 0;

	public static Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	/** For tests only: whether the orders that follow are paid. */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	public void setAppInfo(String appId, String appKey) {
		System.out.println("Purchase.setAppInfo: " + appId + " " + appKey);
	}

	public void init(Context context, OnPurchaseListener listener) {
		System.out.println("Purchase.init");
	}

	public String order(Context context, String paycode, int count, String tradeId, boolean thisIsRetry,
			OnPurchaseListener listener) {
		System.out.println("Purchase.order: " + paycode + " x" + count);
		if (!sPaid || paycode.isEmpty()) {
			listener.onBillingFinish(NOT_PAID, null);
			return null;
		}
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("OrderId", "MM" + (++mOrderCount));
		result.put("Paycode", paycode);
		result.put("TradeID", UUID.randomUUID().toString());
		result.put("OrderType", "0");
		mPaidOrders.put(paycode, result);
		listener.onBillingFinish(ORDER_PAID, result);
		return result.get("OrderId");
	}

	public void query(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = mPaidOrders.get(paycode);
		listener.onQueryFinish(result == null ? NOT_PAID : QUERY_FOUND, result);
	}
}
