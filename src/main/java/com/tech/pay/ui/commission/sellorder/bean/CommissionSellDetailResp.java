/*
 * Holds the detail of one sell listing as string fields: split, status and online flags each
 * beside a display text, the listed and remaining amounts, times, offline info, buy limit, order
 * number and a list of id/name pairs.
 */
package com.tech.pay.ui.commission.sellorder.bean;

import java.util.List;

public class CommissionSellDetailResp {
    public String is_split;         // 是否拆分
    public String is_split_txt;
    public String status;                 //  订单状态
    public String status_txt;
    public String is_online;        // 是否已上线
    public String is_online_txt;
    public String create_time;          // 挂卖时间
    public String update_time;          // 更新时间
    public String sale_amount;          //  挂卖总量
    public String unsale_amount;        // 剩余可挂卖量
    public String offline_time;          //下架时间
    public String offline_reason;          //下架原因
    public String buy_limit;
    public String order_num;
    public List<PrTxt> pr_txt;

    public static class PrTxt {
        public String id;
        public String name;
    }
}
