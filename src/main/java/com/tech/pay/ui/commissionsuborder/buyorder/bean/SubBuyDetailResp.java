/*
 * Plain data holder for the detail of one buy sub-order, with nested classes for the action
 * buttons, cancel reason, seller and buyer account details, basic order data, status steps and
 * payment evidence. It has no logic; each field is public and read or written directly. Field
 * names are in snake_case as they stand, so renaming one changes the key that a reflection-based
 * JSON mapper such as Gson would bind to it.
 */
package com.tech.pay.ui.commissionsuborder.buyorder.bean;

import java.util.ArrayList;
import java.util.List;

public class SubBuyDetailResp {

    /**
     * 按钮信息
     */
    public ButtonInfo button_info;
    /**
     * 取消订单原因
     */
    public CancelInfo cancel_info;
    /**
     * 买家交易订单号
     */
    public String buy_id;
    /**
     * 卖家交易订单号
     */
    public String sale_id;
    /**
     * 买家付款账户渠道
     */
    public String buy_prt_id;
    /**
     * 卖家收款账户渠道
     */
    public String sale_prt_id;
    /**
     * 订单类型
     */
    public String order_status;
    /**
     * 订单类型名称
     */
    public String order_status_txt;
    /**
     * 订单状态描述
     */
    public String order_status_disc;
    /**
     * 订单状态过期剩余时间
     */
    public Long order_status_overtime;
    /**
     * 是否中止订单
     */
    public Integer is_stop;
    /**
     * 订单基本信息
     */
    public OrderInfo order_info;
    /**
     * 订单状态流程说明的信息
     */
    public List<StatusInfo> status_info;
    /**
     * Seller's receiving-account details and buyer's paying-account details, each grouped in a
     * nested class below; either is null until assigned.
     */
    public SaleInfo sale_info;
    public BuyInfo buy_info;
    /**
     * 订单状态流程说明的条目
     */
    public static class StatusInfo {
        public String status_disc_te;//状态日期描述
        public String status_disc;//状态名称
        public String status_time;//状态发生时的时间
        /**
         * Boxed Integer, so it stays null when no value is set, unlike a primitive field.
         */
        public Integer is_over;//当前订单是否完成
    }
    /**
     * 取消订单的原因
     */
    public static class CancelInfo {
        public String reason;
        public String text;
    }
    /**
     * 卖家收款信息
     */
    public static class SaleInfo {
        public String sale_pr_id;//卖币收款账户渠道
        public String sale_account_name;//卖币收款账户姓名
        public String sale_avatar;//发卖币人头像
        public String sale_account_card;//收款账户号码
        public String sale_account_bank;//收款账户银行
        public String sale_account_code_url;//卖币收款二维码地址
        public String sale_nickname;//卖币人昵称
        /**
         * Starts as an empty string rather than null, so code reading it without a value set gets
         * "" instead of null.
         */
        public String sale_account_bank_name = "";//收款账户银行名称
    }
    /**
     * 买家付款信息
     */
    public static class BuyInfo {
        public String buy_pr_id;//买币付款账户渠道
        public String buy_account_name;//买币付款账户姓名
        public String buy_avatar;//发买币人头像
        public String buy_account_card;//付款账户号码
        public String buy_account_bank;//付款账户银行
        public String buy_account_code_url;//买币付款二维码地址
        /**
         * Starts as an empty string like the seller's bank name, while every other field of this
         * class starts null.
         */
        public String buy_account_bank_name = "";//付款账户银行名称
    }
    /**
     * 订单基本信息
     */
    public static class OrderInfo {
        public String order_num;//订单号
        public String sale_amount;//当前卖币数额
        public String create_time;//创建时间
        public String buy_nickname;//买家昵称
        public String buy_avatar;//发买币人头像
        public String sale_order_num;//挂卖的单号
        public ExtendInfo extend_info;//扩展信息
        /**
         * Each entry pairs a display name with its pr_id; the list is null when nothing is
         * assigned.
         */
        public List<ReceivedType> received_type;// 收款类型
        public static class ExtendInfo{
            public String exchange_rate;//汇率
            public String pay_amount;//支付金额
            public String tips;//提示说明
        }

        // 收款类型
        public static class ReceivedType {
            /**
             * 收款类型
             */
            public String name;
            /**
             * 收款类型ID
             */
            public String pr_id;
        }
    }
    /**
     * 按钮信息
     */
    public static class ButtonInfo {
        public String verify_txt;//确认按钮文字
        public String cancel_txt;//取消按钮文字
        /**
         * Primitive int, so a missing value reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        public int status;//按钮状态
    }

    /**
     * 买方付款凭证
     */
    public EvidenceInfo evidence_info;
    /**
     * Buyer's payment proof: one description text plus a list of picture strings, which is null
     * when no value is set.
     */
    public static class EvidenceInfo {
        public String buy_evidence_disc;
        public ArrayList<String> buy_evidence_pic;
    }
}
