/*
 * Holds a message with its show flag, an interval, an unread count, and a nested Info of four buy
 * and sale counters. Because the fields are boxed Integers, any of them may be null.
 */
package com.tech.pay.ui.main.bean;

public class OrderProcessingInfoResp {

    public Integer message_show;

    public String message;

    public Integer interval;

    public Integer unread_message;

    public Info info;


    public static class Info {
        public Integer buy_entrust;
        public Integer buy_rush;
        public Integer sale_entrust;
        public Integer sale_rush;
    }
}
