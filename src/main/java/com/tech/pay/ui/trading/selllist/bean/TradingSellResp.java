/*
 * Plain public-field holder for one sell-list entry read from a response, keeping amounts, status
 * and times as strings and the payment types as a list of nested id and name pairs.
 */
package com.tech.pay.ui.trading.selllist.bean;

import java.util.List;

public class TradingSellResp {
    public String id;
    public String buy_amount;
    public String left_amount;
    public String recived_id;
    public String buy_credit_level;
    public String buy_credit_category;
    public String order_num;
    public String status;
    public String exchange_rate;
    public String is_split;
    public String nickname;
    public String buy_avatar;
    public Integer online_type;
    public String online_time;
    public String create_time;
    public List<PayTypeTxt> pay_type_txt;

    public static class PayTypeTxt{
        public String pr_id;
        public String name;
    }
}
