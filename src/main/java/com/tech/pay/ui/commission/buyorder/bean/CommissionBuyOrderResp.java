/*
 * Plain data holder for one buy order row as parsed from a server response; every field is a
 * string, and the payment methods are a nested list of id and name pairs.
 */
package com.tech.pay.ui.commission.buyorder.bean;

import java.util.List;

public class CommissionBuyOrderResp {
    public static class PrTxt {
        public String id;
        public String name;
    }

    public String buy_id;
    public String is_split;
    public String is_split_txt;
    public String buy_amount;
    public String unbuy_amount;
    public String is_online;
    public String is_online_txt;
    public String status;
    public String status_txt;
    public String offline_reason;
    public List<PrTxt> pr_txt;
    public String buy_txt;
}
