/*
 * Holds one row of a sell-listing list as string fields: status, online and split flags each
 * beside a display text, the amounts, the offline reason, the listing id and id/name pairs.
 */
package com.tech.pay.ui.commission.sellorder.bean;

import java.util.List;

public class CommissionSellOrderResp {
    public String sale_txt;
    public String is_online;        //是否上线
    public String is_online_txt;
    public String status;//状态
    public String status_txt;
    public String sale_amount;      //挂卖总量
    public String unsale_amount;        //剩余可挂卖量
    public String is_split;           //是否拆分
    public String is_split_txt;
    public String offline_reason;           //下架原因
    public String sale_id;
    public List<PrTxt> pr_txt;

    public static class PrTxt {
        public String id;
        public String name;
    }
}
