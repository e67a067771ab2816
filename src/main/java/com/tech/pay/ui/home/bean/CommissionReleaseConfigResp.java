/*
 * Carries a set of string settings plus two nested objects, WantSale and WantBuy, and lets the
 * whole tree be passed between Android components as a Parcelable. writeToParcel writes each field
 * in a fixed sequence, and both the Parcel constructor and readFromParcel read them back in that
 * same sequence. The nested types are written and read through writeParcelable and readParcelable,
 * which rebuild them with their own CREATOR. Any field that is added or moved has to change in all
 * three places at once, or every later value is read into the wrong field.
 */
package com.tech.pay.ui.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发布佣金约束配置
 */

public class CommissionReleaseConfigResp implements Parcelable {
    public String set_mobile;
    public String set_lv2;
    public WantSale want_sale;
    public String sale_bind_mobile;
    public String sale_bind_mobile_notice;
    public String sale_check_lv2;
    public String sale_check_lv2_notice;
    // 用户购买佣金约束
    public WantBuy want_buy;
    public String buy_bind_mobile;
    public String buy_bind_mobile_notice;
    public String buy_check_lv2;
    public String buy_check_lv2_notice;

    /**
     * Leaves every field null until it is set directly.
     */
    public CommissionReleaseConfigResp() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, want_sale, four strings,
     * want_buy, four strings; if one step is out of place, every value after it shifts.
     */
    public CommissionReleaseConfigResp(Parcel in) {
        this.set_mobile = in.readString();
        this.set_lv2 = in.readString();
        // The nested class's loader is passed so readParcelable can find WantSale's CREATOR; a
        // null written by writeParcelable reads back as null.
        this.want_sale = in.readParcelable(WantSale.class.getClassLoader());
        this.sale_bind_mobile = in.readString();
        this.sale_bind_mobile_notice = in.readString();
        this.sale_check_lv2 = in.readString();
        this.sale_check_lv2_notice = in.readString();
        this.want_buy = in.readParcelable(WantBuy.class.getClassLoader());
        this.buy_bind_mobile = in.readString();
        this.buy_bind_mobile_notice = in.readString();
        this.buy_check_lv2 = in.readString();
        this.buy_check_lv2_notice = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates an empty typed array.
     */
    public static final Parcelable.Creator<CommissionReleaseConfigResp> CREATOR = new Parcelable.Creator<CommissionReleaseConfigResp>() {
        @Override
        public CommissionReleaseConfigResp createFromParcel(Parcel source) {
            return new CommissionReleaseConfigResp(source);
        }

        @Override
        public CommissionReleaseConfigResp[] newArray(int size) {
            return new CommissionReleaseConfigResp[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor and readFromParcel.
        dest.writeString(this.set_mobile);
        dest.writeString(this.set_lv2);
        // The flags are forwarded so the nested object is written under the same flags as its
        // parent.
        dest.writeParcelable(this.want_sale, flags);
        dest.writeString(this.sale_bind_mobile);
        dest.writeString(this.sale_bind_mobile_notice);
        dest.writeString(this.sale_check_lv2);
        dest.writeString(this.sale_check_lv2_notice);
        dest.writeParcelable(this.want_buy, flags);
        dest.writeString(this.buy_bind_mobile);
        dest.writeString(this.buy_bind_mobile_notice);
        dest.writeString(this.buy_check_lv2);
        dest.writeString(this.buy_check_lv2_notice);
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor; CREATOR does
     * not call it, so any field change has to be copied here by hand.
     */
    public void readFromParcel(Parcel source) {
        this.set_mobile = source.readString();
        this.set_lv2 = source.readString();
        this.want_sale = source.readParcelable(WantSale.class.getClassLoader());
        this.sale_bind_mobile = source.readString();
        this.sale_bind_mobile_notice = source.readString();
        this.sale_check_lv2 = source.readString();
        this.sale_check_lv2_notice = source.readString();
        this.want_buy = source.readParcelable(WantBuy.class.getClassLoader());
        this.buy_bind_mobile = source.readString();
        this.buy_bind_mobile_notice = source.readString();
        this.buy_check_lv2 = source.readString();
        this.buy_check_lv2_notice = source.readString();
    }


    /**
     * A pair of strings parcelled as sale and then sale_notice; the outer class's readParcelable
     * call rebuilds it through this CREATOR.
     */
    public static class WantSale implements Parcelable {
        public String sale;
        public String sale_notice;

        public WantSale() {
        }

        public WantSale(Parcel in) {
            this.sale = in.readString();
            this.sale_notice = in.readString();
        }

        public static final Creator<WantSale> CREATOR = new Creator<WantSale>() {
            @Override
            public WantSale createFromParcel(Parcel source) {
                return new WantSale(source);
            }

            @Override
            public WantSale[] newArray(int size) {
                return new WantSale[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sale);
            dest.writeString(this.sale_notice);
        }

        public void readFromParcel(Parcel source) {
            this.sale = source.readString();
            this.sale_notice = source.readString();
        }
    }

    /**
     * Same layout as WantSale, with buy written and read before buy_notice.
     */
    public static class WantBuy implements Parcelable {
        public String buy;
        public String buy_notice;

        public WantBuy() {
        }

        public WantBuy(Parcel in) {
            this.buy = in.readString();
            this.buy_notice = in.readString();
        }

        public static final Creator<WantBuy> CREATOR = new Creator<WantBuy>() {
            @Override
            public WantBuy createFromParcel(Parcel source) {
                return new WantBuy(source);
            }

            @Override
            public WantBuy[] newArray(int size) {
                return new WantBuy[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.buy);
            dest.writeString(this.buy_notice);
        }

        public void readFromParcel(Parcel source) {
            this.buy = source.readString();
            this.buy_notice = source.readString();
        }
    }
}
