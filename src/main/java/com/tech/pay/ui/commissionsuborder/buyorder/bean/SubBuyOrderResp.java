/*
 * Plain data holder for one row of the buy sub-order list: the order id, USDT amount, currency
 * name, status text and code, counterpart nickname or listing number, timestamps, cancel reason
 * and avatar.
 */
package com.tech.pay.ui.commissionsuborder.buyorder.bean;

public class SubBuyOrderResp {
    /**
     * 订单号
     */
    public String buy_id;

    /**
     * USDT金额
     */
    public String sale_amount;

    /**
     * 收款币种
     */
    public String pay_rec_name;

    /**
     * 备注，提示
     */
    public String status_txt;

    public String status;

    /**
     * 昵称或挂单号
     */
    public String nickname;

    public String sale_id;

    public String pay_rec_id;

    public String create_time;

    public String cancel_reason;
    public String avatar;

    public Long handle_over_time;
}
