/*
 * Wraps two PaymentAccountInfo groups, normal and prov, for passing through Android Parcels. Each
 * group holds an int open flag and a list of PaymentAccountResp. Writing puts normal then prov,
 * and each group writes open then its typed list. Reading walks the same order through the CREATOR
 * classes, so any new field must be added at the same place in both writeToParcel and the Parcel
 * constructor. Neither class has a no-arg constructor, so in the code shown new instances come
 * only from a Parcel.
 */
package com.tech.pay.ui.trading.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentAccountListResp implements Parcelable {

    public PaymentAccountInfo normal;
    public PaymentAccountInfo prov;

    /**
     * Must read normal before prov, matching writeToParcel; swapping either side would put each
     * group in the other's field.
     */
    public PaymentAccountListResp(Parcel in) {
        normal = in.readParcelable(PaymentAccountInfo.class.getClassLoader());
        prov = in.readParcelable(PaymentAccountInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name with the object, so a null group is written as
        // null and read back as null.
        dest.writeParcelable(normal, flags);
        dest.writeParcelable(prov, flags);
    }


    public static class PaymentAccountInfo implements Parcelable {
        public int open;
        public ArrayList<PaymentAccountResp> list;

        public PaymentAccountInfo(Parcel in) {
            open = in.readInt();
            // createTypedArrayList rebuilds each entry with PaymentAccountResp.CREATOR; a null
            // list written by writeTypedList comes back as null, not as an empty list.
            list = in.createTypedArrayList(PaymentAccountResp.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(open);
            dest.writeTypedList(list);
        }


        public static final Parcelable.Creator<PaymentAccountInfo> CREATOR = new Parcelable.Creator<PaymentAccountInfo>() {
            @Override
            public PaymentAccountInfo createFromParcel(Parcel source) {
                return new PaymentAccountInfo(source);
            }

            @Override
            public PaymentAccountInfo[] newArray(int size) {
                return new PaymentAccountInfo[size];
            }
        };
    }


    public static final Parcelable.Creator<PaymentAccountListResp> CREATOR = new Parcelable.Creator<PaymentAccountListResp>() {
        @Override
        public PaymentAccountListResp createFromParcel(Parcel source) {
            return new PaymentAccountListResp(source);
        }

        @Override
        public PaymentAccountListResp[] newArray(int size) {
            return new PaymentAccountListResp[size];
        }
    };
}
