/*
 * Holds withdraw totals, balance and charge as strings, plus an integer allow flag.
 */
package com.tech.pay.ui.main.bean;

public class WalletBindWithdrawInfo {
	public String all_withdraw;
	public String all_balance;
	public String handle_charge;
	public int allow_withdraw;


}
