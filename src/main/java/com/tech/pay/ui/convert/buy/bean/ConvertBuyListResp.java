/*
 * Holds one row of a buy-order list: order number, amounts, rate, status and payment type, all
 * kept as strings.
 */
package com.tech.pay.ui.convert.buy.bean;

public class ConvertBuyListResp {

    public String amount;
    public String create_time;
    public String exchange_rate;
    public String cny_amount;
    public String status;
    public String status_name;
    public String pay_type;
    public String pay_type_name;
    public String order_num;
}
