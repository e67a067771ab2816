/*
 * Holds the fields of a buy-settings response as plain public values with no logic, so whatever
 * parses the response fills them directly. Nested types carry the quick-amount tabs and the
 * offline entries, and only OfflineList can be written into and rebuilt from a Parcel, with its
 * two fields kept in one fixed order.
 */
package com.tech.pay.ui.commission.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BuyInfoResp {

    public String buy_limit_max;
    public String buy_limit_min;
    public boolean buy_pay_pwd;
    public String buy_split_min;
    public String exchange_rate_max;
    public String exchange_rate_min;
    public String buy_limit_txt;
    public boolean buy_limit_notice;

    public List<BuyFastAmountTab> buy_fast_amount_tab;

    public String online_tips;
    public ArrayList<OfflineList> offline_list;

    public static class BuyFastAmountTab {

        public String text;
        public String is_chose;
        public List<String> list;
    }

    public static class OfflineList implements Parcelable {
        public OfflineList() {

        }

        public String text;
        public int offline_space;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills an existing instance rather than making a new one; it must read the string first
         * and then the int, the same order writeToParcel uses, or the values end up swapped or
         * misread.
         */
        public void readFromParcel(Parcel dest) {
            text = dest.readString();
            offline_space = dest.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeInt(offline_space);
        }

        public OfflineList(Parcel in) {
            text = in.readString();
            offline_space = in.readInt();
        }

        /**
         * Android finds this field by name when it rebuilds parcelled objects; both methods only
         * hand work to the Parcel constructor or size a plain array.
         */
        public static final Parcelable.Creator<OfflineList> CREATOR = new Parcelable.Creator<OfflineList>() {
            @Override
            public OfflineList createFromParcel(Parcel source) {
                return new OfflineList(source);
            }

            @Override
            public OfflineList[] newArray(int size) {
                return new OfflineList[size];
            }
        };
    }
}
