/*
 * Plain data holder for a sell-order detail: every field is public and no code runs here, so
 * whatever fills it sets fields directly. Order status, status timeline, evidence, order, buyer,
 * seller and button data sit in nested static classes. Any field the source leaves out stays at
 * its Java default, which is null for object fields.
 */
package com.tech.pay.ui.commissionsuborder.sellorder.bean;

import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyDetailResp;

import java.util.ArrayList;
import java.util.List;

public class SubSellDetailResp {
    public Integer is_stop ; // 商户暂停接单时，此值为1

    public String buy_id;
    public String sale_id;
    public String buy_prt_id;
    public String sale_prt_id;
    /**
     * Typed with the CancelInfo nested in SubBuyDetailResp, not with the CancelInfo declared
     * inside this class.
     */
    public SubBuyDetailResp.CancelInfo cancel_info ;

    public String order_status;
    public String order_status_txt;
    public String order_status_disc;
    /**
     * A Long wrapper rather than a primitive, so readers must allow for null when the value is
     * absent.
     */
    public Long order_status_overtime;

    public List<StatusInfo> status_info;

    public EvidenceInfo evidence_info;
    public OrderInfo order_info;
    public BuyInfo buy_info;
    public SaleInfo sale_info;
    public ButtonInfo button_info;


    public static class CancelInfo {
        public String reason;
        public String text;
    }

    public static class ButtonInfo {
        public String cancel_txt;
        /**
         * A primitive, so a missing value reads as 0 and falls into the greyed-out, non-operable
         * case.
         */
        public int status;    // 1 可操作广告，，，   其他显示灰色无法操作
        public String verify_txt;
    }
    public static class BuyInfo {
        public String buy_nickname;

        public int buy_pay_id;  // 支付主体id，，，即是商户系统生成的id

        /**
         * Starts as an empty string rather than null, so it stays empty when nothing sets it.
         */
        public String buy_account_bank_name ="";
        public String buy_account_bank;
        public String buy_avatar;
        public String buy_pr_id;
        public String buy_account_card;
        public String buy_account_name;
        public String buy_account_code_url;
    }


    public static class SaleInfo {
        /**
         * Same empty-string default as the buyer's bank name; the other seller fields default to
         * null.
         */
        public String sale_account_bank_name ="";
        public String sale_account_bank;
        public Integer sale_pr_id;
        public String sale_account_card;
        public String sale_account_name;
        public String sale_account_code_url;
    }
    public static class StatusInfo {
        public String status_disc;//冻结订单
        public String status_time;
        /**
         * An Integer wrapper, so it can be null as well as a number.
         */
        public Integer is_over;
        public String status_disc_te;//退款中
    }

    public static class EvidenceInfo {
        public String buy_evidence_disc;
        /**
         * Declared as a concrete ArrayList rather than a List, so whatever assigns it must supply
         * an ArrayList.
         */
        public ArrayList<String> buy_evidence_pic;
    }

    public static class OrderInfo {
        public List<ReceivedType> received_type;
        public String buy_amount;
        public String buy_order_num;
        public String order_num;
        public String create_time;
        public String sale_avatar;
        public String sale_nickname;
        public ExtendInfo extend_info;
        public static class ReceivedType{
            public String name; //银行卡
            public String pr_id;
        }
        public static class ExtendInfo{
            public String pay_amount;
            public String tips;
            public String exchange_rate;
        }



    }
}
