/*
 * Holds the exchange settings loaded from the server: the user's balance, a Buy block, a Sale
 * block and a second Buy block in trx_buy. Each block carries a rate, limits in coin and in CNY,
 * int on/off flags, lists of payment accounts and tip texts. Numbers stay as strings, and callers
 * parse them. PaymentInfo is Parcelable, so a chosen account can travel in a Bundle from a
 * selection dialog back to the screen that opened it.
 */
package com.tech.pay.ui.convert.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ConvertInfoResp {

    public String balance;
    public Buy buy;
    public Sale sale;
    public Buy trx_buy;

    /**
     * open, message, other_pay and wallet_pay are int flags. The activity in this document reads
     * other_pay and wallet_pay as 1 for enabled and 0 for disabled.
     */
    public static class Buy {
        public String rate;
        public int open;
        public String min_amount;
        public String max_amount;
        public String min_cny_amount;
        public String max_cny_amount;
        public List<PaymentInfo> pay;
        public List<PaymentInfo> usdt;
        public int message;
        public int other_pay;
        public int wallet_pay;
        public String pay_tips;
        public String close_tips;
    }

    public static class Sale {
        public String rate;
        public int open;
        public String min_amount;
        public String max_amount;
        public String min_cny_amount;
        public String max_cny_amount;
        public int other_pay;
        public int wallet_pay;
        public int message;
        public List<PaymentInfo> pay;
        public List<PaymentInfo> usdt;
        public String pay_tips;
        public String close_tips;
    }

    /**
     * One selectable payment account. It needs the no-argument constructor for JSON parsing and
     * the Parcel constructor for CREATOR.
     */
    public static class PaymentInfo implements Parcelable {
        public String id;
        public String pay_rec_id;
        public String bank_id;
        public String bank_name;
        public String name;
        public String card;
        public String code_url;
        public String type_name;

        public PaymentInfo() {
        }

        // 实现 Parcelable 接口
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Fields are written in a fixed order, and readFromParcel must read them back in exactly
         * that order. bank_name comes last here, not where it is declared. A new field must
         * therefore go into the same position in both methods, or every later field will be read
         * into the wrong variable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(pay_rec_id);
            dest.writeString(bank_id);
            dest.writeString(name);
            dest.writeString(card);
            dest.writeString(code_url);
            dest.writeString(type_name);
            dest.writeString(bank_name);
        }

        public void readFromParcel(Parcel source) {
            id = source.readString();
            pay_rec_id = source.readString();
            bank_id = source.readString();
            name = source.readString();
            card = source.readString();
            code_url = source.readString();
            type_name = source.readString();
            bank_name = source.readString();
        }

        public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
            @Override
            public PaymentInfo createFromParcel(Parcel source) {
                return new PaymentInfo(source);
            }

            @Override
            public PaymentInfo[] newArray(int size) {
                return new PaymentInfo[size];
            }
        };

        // 用于 createFromParcel
        public PaymentInfo(Parcel source) {
            readFromParcel(source);
        }
    }
}
