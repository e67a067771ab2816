/*
 * Plain holder for one sell-order detail, with an order summary, the seller account, the buyer
 * account, payment evidence, cancel data, button state and a status timeline. Each part is its own
 * nested class with public snake_case fields that are read and written directly. Only EvidenceInfo
 * is Parcelable, so it is the one part that can be written to a Parcel and rebuilt from it. The
 * other parts carry no behaviour.
 */
package com.tech.pay.ui.trading.sellorder.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.pay.ui.commissionsuborder.buyorder.bean.SubBuyDetailResp;

import java.util.ArrayList;
import java.util.List;

public class TradingSellDetailResp {

    public OrderInfo order_info;
    public SaleInfo sale_info;
    public BuyInfo buy_info;
    public EvidenceInfo evidence_info;
    /**
     * Typed with the CancelInfo nested in SubBuyDetailResp, not the CancelInfo declared at the end
     * of this class.
     */
    public SubBuyDetailResp.CancelInfo cancel_info;
    public String order_status;
    public String order_status_disc;
    /**
     * Boxed, like order_status_overtime, so it can be null, and unboxing it without a check
     * throws.
     */
    public Integer is_stop;
    public String order_status_txt;
    public ButtonInfo button_info;
    public Long order_status_overtime;
    public String buy_id;
    public String buy_prt_id;
    public String sale_id;
    public String sale_prt_id;
    public List<StatusInfo> status_info;

    public static class OrderInfo {

        public String order_num;
        public String buy_avatar;
        public String buy_nickname;
        public String sale_amount;
        public String create_time;
        public List<ReceivedType> received_type;
        public String sale_order_num;
        public ExtendInfo extend_info;

        public static class ReceivedType {

            public String pr_id;
            public String name;
        }

        public static class ExtendInfo {
            /**
             * 提示
             */
            public String tips;
            /**
             * 收款金额
             */
            public String pay_amount;
            /**
             * 汇率
             */
            public String exchange_rate;

        }
    }

    public static class SaleInfo {

        public String sale_account_name;
        public String sale_account_card;
        public String sale_account_bank;
        public String sale_account_code_url;
        public String sale_pr_id;
        /**
         * Starts as an empty string, so it stays non-null until something assigns it; BuyInfo does
         * the same for its bank name.
         */
        public String sale_account_bank_name = "";
    }

    public static class BuyInfo {

        public String buy_account_name;
        public String buy_account_card;
        public String buy_avatar;
        public String buy_account_bank;
        public String buy_account_code_url;
        public String buy_pr_id;
        /**
         * Primitive int, so it reads 0 when never set rather than null.
         */
        public int buy_pay_id;
        public String buy_account_bank_name = "";
    }

    public static class EvidenceInfo implements Parcelable {

        public String buy_evidence_disc;
        public ArrayList<String> buy_evidence_pic;

        public EvidenceInfo() {
        }

        @Override
        public int describeContents() {
            // 0 declares no file descriptors among the written values.
            return 0;
        }

        /**
         * Reads the string, then the list, in the same order that writeToParcel writes them; any
         * other order would read one field's bytes as the other.
         */
        public void readFromParcel(Parcel source) {
            buy_evidence_disc = source.readString();
            buy_evidence_pic = source.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(buy_evidence_disc);
            dest.writeStringList(buy_evidence_pic);
        }

        /**
         * Repeats readFromParcel's two reads in the same order; both must change together with
         * writeToParcel.
         */
        public EvidenceInfo(Parcel src) {
            buy_evidence_disc = src.readString();
            buy_evidence_pic = src.createStringArrayList();
        }

        /**
         * Parcel readers look up this static field to rebuild EvidenceInfo objects and arrays.
         */
        public static final Creator<EvidenceInfo> CREATOR = new Creator<EvidenceInfo>() {
            public EvidenceInfo createFromParcel(Parcel source) {
                return new EvidenceInfo(source);
            }

            public EvidenceInfo[] newArray(int size) {
                return new EvidenceInfo[size];
            }
        };
    }


    public static class ButtonInfo {

        public String cancel_txt;
        public String verify_txt;
        public int status;
    }

    public static class StatusInfo {

        public String status_disc;
        public String status_disc_te;
        public String status_time;
        public Integer is_over;
    }

    public static class CancelInfo {

        public String reason;
        public String text;
    }
}
