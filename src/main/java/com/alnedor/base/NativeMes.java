/*
 * Passes the game's pay and recharge calls on to the SDKListener set by setListener, and declares
 * the native mesCallback that carries messages back to the game.
 */
package com.alnedor.base;

/**
 * The bridge to the game: the game calls the static methods, and mesCallback takes messages back to it.
 */
public class NativeMes {
	/**
	 * Starts null, so setListener must run before beginPay or rechargeEnd, or those calls throw a
	 * NullPointerException.
	 */
	private static SDKListener mListener = null;

	public static void setListener(SDKListener listener) {
		mListener = listener;
	}

	public static void beginPay(String comm, String args0, String args1, String args2,
			String args3, String args4, String args5, String args6,
			String args7, String args8, String args9, String args10, String args11) {
		mListener.beginPay(comm, args0, args1, args2, args3, args4, args5, args6,
				args7, args8, args9, args10, args11);
	}

	public static void rechargeEnd(String comm, String args0, String args1, String args2,
			String args3, String args4, String args5, String args6,
			String args7, String args8, String args9, String args10) {
		mListener.rechargeEnd(comm, args0, args1, args2, args3, args4, args5, args6,
				args7, args8, args9, args10);
	}

	public static native void mesCallback(String mes, String args);
}
