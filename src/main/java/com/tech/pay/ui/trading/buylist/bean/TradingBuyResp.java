package com.tech.pay.ui.trading.buylist.bean;

import java.util.List;

/**
 * Field names must match the JSON keys exactly, including the spelling recived_id. recived_id
 * holds comma-separated ids such as "0,1,2", and each received_id_txt entry pairs one pr_id with
 * its label. sale_credit_level is a String even though the sample sends a number.
 */
public class TradingBuyResp {

    /**
     * "id": "1116389450016583680",
     * "order_num": "22",
     * "sale_amount": "100.00",
     * "left_amount": "100.00",
     * "sale_avatar": null,
     * "sale_credit_category": "0",
     * "sale_credit_level": 1,
     * "exchange_rate": "1.0100",
     * "online_time": "2019-04-12 14:47",
     * "is_split": "1",
     * "recived_id": "0,1,2",
     * "received_id_txt": [{
     * "pr_id": "0",
     * "name": "查看转账卡号"
     * },
     * {
     * "pr_id": "1",
     * "name": "查看二维码"
     * },
     * {
     * "pr_id": "2",
     * "name": "查看终端口令"
     * }
     * ],
     * "status": "1"
     */

    public String id;
    public String order_num;
    public String sale_amount;
    public String left_amount;
    public String sale_avatar;
    public String nickname;
    public String sale_credit_category;
    public Integer online_type;
    public String sale_credit_level;
    public String exchange_rate;
    public String online_time;
    public String is_split;
    public String recived_id;
    public String status;
    public List<ReceivedIdTxt> received_id_txt;
    public String create_time;

    public static class ReceivedIdTxt {
        /**
         * pr_id : 0
         * name : 查看转账卡号
         */

        public String pr_id;
        public String name;
    }
}
