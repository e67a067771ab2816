/*
 * Plain holder pairing an integer cid with a text string.
 */
package com.tech.pay.ui.orderdetail.bean;

public class OrderReportResp {

    public int cid;
    public String text;

}
