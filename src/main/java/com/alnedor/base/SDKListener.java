package com.alnedor.base;

/**
 * The calls that the game hands on to the activity through NativeMes.
 */
public interface SDKListener {
	void beginPay(String comm, String args0, String args1, String args2,
			String args3, String args4, String args5, String args6,
			String args7, String args8, String args9, String args10, String args11);

	void rechargeEnd(String comm, String args0, String args1, String args2,
			String args3, String args4, String args5, String args6,
			String args7, String args8, String args9, String args10);
}
