/*
 * Describes one payment account (ids, bank and holder names, card or account numbers, a code image
 * link and a review status) and lets it move between Android components inside a Parcel. Writing
 * and reading go field by field in one fixed sequence: thirteen strings, then the check_desc
 * parcelable. That sequence is not the declaration order, since account_num sits right after card,
 * so edits must follow writeToParcel rather than the field list. The Parcel constructor and
 * readFromParcel repeat the same reads, and CREATOR uses the constructor. A nested CheckDesc, with
 * its own int-then-string format, is declared at the end of the class.
 */
package com.tech.pay.ui.trading.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tech.pay.ui.paymentinfo.bean.PaymentInfoResp;

public class PaymentAccountResp implements Parcelable {

    public String id;
    public String account_id;
    public String pay_rec_id;
    public String card_name;
    public String card;
    public String code_url;
    public String pr_name;
    public String bk_name;
    public String account_name;
    public String account_num;
    public String card_name_all;
    public String account_num_all;

    public String account_type;

    /**
     * 审核状态
     */
    public PaymentInfoResp.CheckDesc check_desc;

    /**
     * Leaves every field null for a JSON mapper or caller to fill.
     */
    public PaymentAccountResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fills an existing object in place and must read in the same order as writeToParcel; one slip
     * shifts every later string into the wrong field.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.account_id = source.readString();
        this.pay_rec_id = source.readString();
        this.card_name = source.readString();
        this.card = source.readString();
        // Read here, right after card, because writeToParcel writes account_num in this position
        // and not in the order the fields are declared.
        this.account_num = source.readString();
        this.code_url = source.readString();
        this.pr_name = source.readString();
        this.account_type = source.readString();
        this.bk_name = source.readString();
        this.account_name = source.readString();
        this.card_name_all = source.readString();
        this.account_num_all = source.readString();
        // check_desc has the type PaymentInfoResp.CheckDesc, so its class loader is the one passed
        // here; a null status survives as null.
        this.check_desc = source.readParcelable(PaymentInfoResp.CheckDesc.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.account_id);
        dest.writeString(this.pay_rec_id);
        dest.writeString(this.card_name);
        dest.writeString(this.card);
        dest.writeString(this.account_num);
        dest.writeString(this.code_url);
        dest.writeString(this.pr_name);
        dest.writeString(this.account_type);
        dest.writeString(this.bk_name);
        dest.writeString(this.account_name);
        dest.writeString(this.card_name_all);
        dest.writeString(this.account_num_all);
        // Must stay last, after the thirteen strings, to match both read paths.
        dest.writeParcelable(this.check_desc, flags);
    }

    /**
     * Used by CREATOR; it duplicates readFromParcel step by step, so a change to one read path
     * must be made to the other as well.
     */
    public PaymentAccountResp(Parcel in) {
        this.id = in.readString();
        this.account_id = in.readString();
        this.pay_rec_id = in.readString();
        this.card_name = in.readString();
        this.card = in.readString();
        this.account_num = in.readString();
        this.code_url = in.readString();
        this.pr_name = in.readString();
        this.account_type = in.readString();
        this.bk_name = in.readString();
        this.account_name = in.readString();
        this.card_name_all = in.readString();
        this.account_num_all = in.readString();
        this.check_desc = in.readParcelable(PaymentInfoResp.CheckDesc.class.getClassLoader());
    }

    /**
     * Also used by PaymentAccountListResp.PaymentAccountInfo to rebuild its typed list.
     */
    public static final Parcelable.Creator<PaymentAccountResp> CREATOR = new Parcelable.Creator<PaymentAccountResp>() {
        @Override
        public PaymentAccountResp createFromParcel(Parcel source) {
            return new PaymentAccountResp(source);
        }

        @Override
        public PaymentAccountResp[] newArray(int size) {
            return new PaymentAccountResp[size];
        }
    };

    /**
     * Holds a review status number and its display text, written to a Parcel as an int and then a
     * string.
     */
    public static class CheckDesc implements Parcelable {
        /**
         * "check_status": 1,
         * "show_text": "审核中"
         */
        public int check_status;
        public String show_text;

        public CheckDesc() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void readFromParcel(Parcel source) {
            // check_status is a primitive int, so it is read with readInt, in the same position
            // writeToParcel uses.
            this.check_status = source.readInt();
            this.show_text = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.check_status);
            dest.writeString(this.show_text);
        }

        public CheckDesc(Parcel in) {
            this.check_status = in.readInt();
            this.show_text = in.readString();
        }

        public static final Parcelable.Creator<CheckDesc> CREATOR = new Parcelable.Creator<CheckDesc>() {
            @Override
            public CheckDesc createFromParcel(Parcel source) {
                return new CheckDesc(source);
            }

            @Override
            public CheckDesc[] newArray(int size) {
                return new CheckDesc[size];
            }
        };
    }

}
