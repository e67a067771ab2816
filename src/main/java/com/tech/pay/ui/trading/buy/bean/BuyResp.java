/*
 * Holds a buy-offer reply as public strings plus a nullable Integer online_type; it has no logic,
 * so any parsing of amounts or rates happens where it is used.
 */
package com.tech.pay.ui.trading.buy.bean;

public class BuyResp {

    public String buy_limit;
    public String buy_limit_txt;
    public String left_amount;
    public String sale_amount;
    public String buy_limit_max;
    public String sale_avatar;
    public String nickname;
    public String received_id;
    public String id;
    public String is_split;

    /**
     * 取卖家汇率
     */
    public String exchange_rate;

    public Integer online_type;

    public String online_time;
}
