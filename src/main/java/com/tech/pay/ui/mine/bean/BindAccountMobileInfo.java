/*
 * Plain holder of wallet address, balance, mobile number and prompt fields.
 */
package com.tech.pay.ui.mine.bean;

public class BindAccountMobileInfo {

    public String wallet_addr;
    /**
     * Balance is kept as a string, so parse it before any arithmetic.
     */
    public String balance;

    // 手机号
    public String mobile;
    // 提示语
    public String message;
    // 是否显示填写手机号
    public int show_mobile_input;
}
