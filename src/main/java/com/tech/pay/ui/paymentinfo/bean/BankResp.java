package com.tech.pay.ui.paymentinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank from member/payment-received/bank-list: its id (sent back as bank_id) and name.
 */
public class BankResp implements Parcelable {

    public int id;
    public String name;

    public BankResp() {
    }

    protected BankResp(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankResp> CREATOR = new Creator<BankResp>() {
        @Override
        public BankResp createFromParcel(Parcel in) {
            return new BankResp(in);
        }

        @Override
        public BankResp[] newArray(int size) {
            return new BankResp[size];
        }
    };
}
