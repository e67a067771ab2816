/*
 * Holds the parsed detail of one buy order as public string fields, with a timestamp for each
 * stage it reaches and two nested account records: the receiving account the system supplied and
 * the account the user paid from.
 */
package com.tech.pay.ui.convert.buy.bean;

public class ConvertBuyDetailResp {

    public String order_num;
    public String amount;
    public String create_time;
    public String status;
    public String status_text;
    public String exchange_rate;
    public String cny_amount;
    public SysRecInfo sys_rec_info;
    public UserPayInfo user_pay_info;
    public String user_pay_time;
    public String confirm_time;
    public String finished_time;
    public String cancel_time;
    public String remark;
    public String pay_type;

    public String pay_type_name;
    /**
     * Both nested records are static, so a JSON parser can create them without an instance of the
     * outer class.
     */
    public static class SysRecInfo {
        public String coin_id;
        public String name;
        public String bank_id;
        public String bank_name;
        public String card;
        public String coin_addr;
        public String coin_qrcode;
        public String code_url;
        public String res_id;
    }

    public static class UserPayInfo {
        public String pay_id;
        public String name;
        public String bank_id;
        public String bank_name;
        public String card;
        public String coin_addr;
        public String code_url;
    }
}
