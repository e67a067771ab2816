/*
 * Plain string fields for a notification: buyer and seller ids, order number and several type
 * codes.
 */
package com.tech.pay.ui.main.bean;

/**
 * 通知消息
 */
public class NotificationResp {
    public String buy_id;
    public String order_type;
    public String sale_id;
    public String order_num;
    public String type;
    public String trade_type;
    public String user_type;

}
