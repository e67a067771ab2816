/*
 * Groups a status, message, token and three URLs with nested withdraw and user details.
 */
package com.tech.pay.ui.main.bean;

public class WalletBindInfo  {

	public String api_url;

	public int status;

    public WalletBindWithdrawInfo withdrawinfo;
    public WalletBindUserInfo userinfo;
    public String token;
	public String message;
	public String wap_url;
	public String pc_url;
}
