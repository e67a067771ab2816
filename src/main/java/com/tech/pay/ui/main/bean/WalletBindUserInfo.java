/*
 * Holds a user's mobile, names, logo, wallet address, amount, notice and level as strings.
 */
package com.tech.pay.ui.main.bean;

public class WalletBindUserInfo  {

	public String mobile;
    public String qn_logo;
    public String wallet_address;
    public String amount;
    public String notice;
    public String site_name;
    public String realname;
    public String level;
}
