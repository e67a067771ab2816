/*
 * Groups the user's own payment accounts with a second provincial card list and the 0/1 switch for
 * that interface.
 */
package com.tech.pay.ui.trading.buy.bean;

import java.util.List;

public class MyPaymentInfoListResp {

    public int face;

    /**
     * 省接口是否开启  0 未开启 1 开启
     */
    public int prov_card_open;

    /**
     * 我的银行账号
     */
    public List<PaymentAccountResp> my_list;

    /**
     * 省接口银行卡账户
     */
    public List<PaymentAccountResp> prov_card_list;
}
