/*
 * Flat record for one sell-order list row: all fields are strings except handle_over_time, a Long
 * that can be null when not set.
 */
package com.tech.pay.ui.commissionsuborder.sellorder.bean;

public class SubSellOrderResp {
    public String buy_id;
    public String sale_id;
    public String status;
    public String status_txt;
    public String buy_amount;
    public String create_time;
    public String avatar;
    public String nickname;
    public String pay_rec_name;//          -支付方式
    public Long handle_over_time;//        ---如果状态是:等待卖方处理 ，则代入时间差，，，以秒为单位，，，   其他为 0
    public String pay_rec_id;
    public String cancel_reason;
}
