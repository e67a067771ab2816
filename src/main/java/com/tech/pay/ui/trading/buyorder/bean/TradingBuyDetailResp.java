/*
 * Plain data holder for the details of one buy order. It has top-level ids and status fields, and
 * nested groups for the status timeline, the buyer and seller accounts, button labels, cancel
 * details, payment evidence and order amounts. It has no logic, apart from the evidence group,
 * which can be written to and read back from an Android Parcel. Every field is public and mutable,
 * so callers read and set them directly.
 */
package com.tech.pay.ui.trading.buyorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyDetailResp;

import java.util.ArrayList;
import java.util.List;

public class TradingBuyDetailResp {
    public String buy_id;
    public String sale_id;
    public String buy_prt_id;
    public String sale_prt_id;
    public int is_scramble;
    /**
     * Boxed, so it stays null when never set, unlike the int is_scramble above, which defaults to
     * 0.
     */
    public Integer is_stop;
    public String order_status_disc;
    public String order_status_txt;
    /**
     * Boxed Long, so a missing overtime stays null instead of 0.
     */
    public Long order_status_overtime;
    public String order_status;
    /**
     * One entry per step of the order's status timeline; each entry's is_over marks whether that
     * step has finished.
     */
    public List<StatusInfo> status_info;
    public BuyInfo buy_info;
    public SaleInfo sale_info;
    public ButtonInfo button_info;
    /**
     * Uses the CancelInfo type from the sub-order detail model, not the nested CancelInfo declared
     * in this class.
     */
    public SubBuyDetailResp.CancelInfo cancel_info;
    public EvidenceInfo evidence_info;
    public OrderInfo order_info;

    public static class StatusInfo {
        public String status_disc; // 状态信息
        public String status_disc_te; // 简短描述
        public String status_time; // 状态时间
        public Integer is_over; // 是否结束0未结束 1结束
    }

    public static class BuyInfo {
        public String buy_avatar;
        public String buy_nickname;
        public int buy_pay_id;
        public String buy_pr_id;
        public String buy_account_name;
        public String buy_account_bank;
        /**
         * Starts as an empty string rather than null, so reading it is null-free unless something
         * later assigns null.
         */
        public String buy_account_bank_name = "";
        public String buy_account_card;
        public String buy_account_code_url; // 账户收款码
    }

    public static class SaleInfo {
        public String sale_account_name;
        public String sale_account_bank;
        /**
         * Same empty-string default as the buyer's bank name.
         */
        public String sale_account_bank_name = "";
        public String sale_account_card;
        public String sale_account_code_url; // 账户收款码
        public String sale_pr_id;
    }

    public static class ButtonInfo {
        public int status;
        public String verify_txt;
        public String cancel_txt;
    }

    public static class CancelInfo {
        public String reason;
        public String text;
    }

    public static class EvidenceInfo implements Parcelable {
        public String buy_evidence_disc; // 附加信息
        public ArrayList<String> buy_evidence_pic; // 证明图片

        /**
         * Reads the description string first, then the picture list, matching the order
         * writeToParcel writes them; changing one order without the other would mix up the values.
         */
        public EvidenceInfo(Parcel in) {
            buy_evidence_disc = in.readString();
            buy_evidence_pic = in.createStringArrayList();
        }

        /**
         * Parcelable needs this static CREATOR to rebuild instances; newArray returns an array of
         * the given size filled with nulls.
         */
        public static final Creator<EvidenceInfo> CREATOR = new Creator<EvidenceInfo>() {
            @Override
            public EvidenceInfo createFromParcel(Parcel in) {
                return new EvidenceInfo(in);
            }

            @Override
            public EvidenceInfo[] newArray(int size) {
                return new EvidenceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the contents hold only strings, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(buy_evidence_disc);
            dest.writeStringList(buy_evidence_pic);
        }
    }

    public static class OrderInfo {
        public String buy_order_num; //买家订单号
        public String order_num; //平台订单号
        public String sale_nickname; //卖家昵称
        public String sale_avatar; //卖家头像
        public String buy_amount; //订单金额
        public List<ReceivedType> received_type; //卖家款项收款方式列表（带有pr_id,name）
        public String create_time; //订单时间
        public ExtendInfo extend_info;

        public static class ReceivedType {
            public String pr_id; //收款方式
            public String name; //收款方式
        }

        public static class ExtendInfo {
            /**
             * 实际需支付
             */
            public String pay_amount;

            /**
             * 汇率
             */
            public String exchange_rate;

            /**
             * 配置的 计算展示文案
             */
            public String tips;
        }
    }
}
