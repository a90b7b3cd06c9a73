package com.alnedor.base;

/**
 * The arguments of a pay request from the game; args0 carries the pack id.
 */
public class BuyParams {
	public int packid;

	public BuyParams(String args0, String args1, String args2, String args3, String args4, String args5,
			String args6, String args7, String args8, String args9, String args10, String args11) {
		packid = Integer.parseInt(args0);
	}
}
