/*
 * Holds one payment method (id, name, show flag and exchange-rate bounds) so it can be passed
 * between Android components as a Parcelable. writeToParcel, the Parcel constructor and
 * readFromParcel all use one field order, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.tech.pay.ui.commission.sell.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethodResp implements Parcelable {

    //支付方式id
    public String id;
    //支付方式名称
    public String name;
    //是否显示该支付方式
    public int is_show;
    //汇率上限
    public String exchange_rate_max;
    //汇率下限
    public String exchange_rate_min;

    public PaymentMethodResp() {
    }


    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in place, reading fields in the order writeToParcel wrote them.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.is_show = source.readInt();
        this.exchange_rate_max = source.readString();
        this.exchange_rate_min = source.readString();
    }

    /**
     * Writes id, name, is_show, max rate, then min rate. Any change to this order must be mirrored
     * in both readers, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.is_show);
        parcel.writeString(this.exchange_rate_max);
        parcel.writeString(this.exchange_rate_min);
    }

    public PaymentMethodResp(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.is_show = in.readInt();
        this.exchange_rate_max = in.readString();
        this.exchange_rate_min = in.readString();
    }

    public static final Creator<PaymentMethodResp> CREATOR = new Creator<PaymentMethodResp>() {
        @Override
        public PaymentMethodResp createFromParcel(Parcel source) {
            return new PaymentMethodResp(source);
        }

        @Override
        public PaymentMethodResp[] newArray(int size) {
            return new PaymentMethodResp[size];
        }
    };
}
