/*
 * Plain holder for one payment order's values, all kept as strings.
 */
package com.tech.pay.ui.qrscan.bean;

public class PayOrderInfo {
    public String amount;
    public String name;
    public String merchant_id;
    public String order_num;
    public String order_id;
    public String logo;
}
