/*
 * Plain data holder for the details of one buy order as parsed from a server response, with every
 * value kept as a string and a nested list of payment-method entries, each with an id, a pay type
 * and display text.
 */
package com.tech.pay.ui.commission.buyorder.bean;

import java.util.List;

public class CommissionBuyDetailResp {
    public static class PrTxt {
        public String id;
        public String pay_type;
        public String text;
    }

    public String offline_time;
    public String offline_reason;
    public String is_split;
    public String is_split_txt;
    public String buy_amount;
    public String sale_limit;
    public String unbuy_amount;
    public String update_time;
    public String create_time;
    public String is_online;
    public String is_online_txt;
    public String order_num;
    public String status;
    public String status_txt;
    public List<PrTxt> pr_txt;
}
