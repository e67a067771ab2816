/*
 * Plain public-field holder for one sell offer read from a response; amounts, rate and limits stay
 * strings, and two booleans say whether selling needs a payment password or a mobile code.
 */
package com.tech.pay.ui.trading.sell.bean;

public class SellResp {
    public String buy_amount; // 求币额度
    public String buy_avatar;
    public String exchange_rate;
    public String id;
    public String is_split;
    public String left_amount;
    public String nickname;
    public String online_time;
    public Integer online_type;
    public String pay_type;

    public String sale_limit; // 出售限额
    public String sale_limit_max;
    public String sale_limit_txt;
    public String sale_limit_notice;
    public boolean want_sale_pay_pwd; // 是否需要支付密码
    public boolean want_sale_mobile_code; // 是否需要手机验证码
}
