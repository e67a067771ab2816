/*
 * Holds one sell-order list entry as public fields; only handle_over_time is a boxed Long, and it
 * must be null-checked before unboxing.
 */
package com.tech.pay.ui.trading.sellorder.bean;

public class TradingSellOrderResp {

    public String id;
    public String nickname;
    public String avatar;
    public String sale_amount;
    public String status;
    public String status_txt;
    public String create_time;
    public String create_time_txt;
    public String cancel_reason;
    public String pay_rec_id;
    public String pay_rec_name;
    public Long handle_over_time;
}
