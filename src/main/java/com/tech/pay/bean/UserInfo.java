package com.tech.pay.bean;

/**
 * The signed-in user's account, as member/account/get-info returns it.
 */
public class UserInfo {
    public String username;
    public String nickname;
    public String realname;
    public String avatar;
    public int status;
    public int level;
    public int show_bind;
    public int sms_notice;
    public int bind_count;
    public int pc_login;
    public int show_auth;
    public int is_show_jump_url;
    public String wallet_addr;
    public String wallet_qrcode;
    public String amount;
    public String allowsale_amount;
    public String sale_balance;
    public String onoffer_amount;
    public String no_cert_buy_max_txt;
    public String sale_limit_notice;
}
