/*
 * Plain data holder for one row of a buy-order list, with id, nickname, avatar, amount, status,
 * times, payment method and cancel reason.
 */
package com.tech.pay.ui.trading.buyorder.bean;

public class TradingBuyOrderResp {
    public String id;
    public String nickname;
    public String buy_amount;
    public String status;
    public String status_txt;
    public String create_time;
    public String create_time_txt;
    public String avatar;
    public String pay_rec_id;       //支付方式id
    public String pay_rec_name;     //支付方式名称
    /**
     * Boxed, so it stays null when no timeout is set.
     */
    public Long handle_over_time;  //超时时间
    public String scramble_txt;
    public String cancel_reason; //订单取消原因
}
