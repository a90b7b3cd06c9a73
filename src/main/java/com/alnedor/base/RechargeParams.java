package com.alnedor.base;

/**
 * The arguments of a recharge end from the game; margs0 is its result.
 */
public class RechargeParams {
	public String margs0;

	public RechargeParams(String args0, String args1, String args2, String args3, String args4, String args5,
			String args6, String args7, String args8, String args9, String args10) {
		margs0 = args0;
	}
}
