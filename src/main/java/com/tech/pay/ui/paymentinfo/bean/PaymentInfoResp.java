/*
 * Describes one payment account entry and lets it travel between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order. The Parcel constructor, which
 * CREATOR uses, and readFromParcel both read them back in that same order. The nested CheckDesc
 * travels as its own Parcelable inside the outer parcel. The parcel order is not the declaration
 * order, so any field that is added, removed or moved must change all three methods together.
 */
package com.tech.pay.ui.paymentinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfoResp implements Parcelable {

    public String account_id;
    public String pay_rec_id;
    //账户类型 （1银行卡、2支付宝、3微信、4USDT、5现金、6数字人民币、7云闪付、8QQ钱包）
    public String account_type;
    public String card_name;
    public String card_name_all;
    public String card_status_txt;
    public String account_name;
    public String account_num;//   银行卡，支付宝，微信账号，QQ账号，数字人名币ID
    public String account_num_all;

    public String code_img;//收款码
    public CheckDesc check_desc;//审核	失败原因 是对象 {show_text 信息,check_status 状态：8:审核失败; 1:待审核; 2:成功}
    /**
     * Review result attached to an entry, with its own parcel layout of an int followed by a
     * string, shared by its constructor, readFromParcel and writeToParcel.
     */
    public static class CheckDesc implements Parcelable{
        public int check_status;
        public String show_text;

        public CheckDesc()
        {

        }

        /**
         * Reads check_status, then show_text, the exact order writeToParcel writes them; swapping
         * the two reads would yield the wrong values.
         */
        public CheckDesc(Parcel in) {
            check_status = in.readInt();
            show_text = in.readString();
        }

        /**
         * Needed by the Parcelable contract: readParcelable in the outer class finds this field
         * through the class loader it is given and uses it to rebuild the object.
         */
        public static final Creator<CheckDesc> CREATOR = new Creator<CheckDesc>() {
            @Override
            public CheckDesc createFromParcel(Parcel in) {
                return new CheckDesc(in);
            }

            @Override
            public CheckDesc[] newArray(int size) {
                return new CheckDesc[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(check_status);
            dest.writeString(show_text);
        }

        /**
         * Refills an existing instance instead of making a new one; it must stay in step with the
         * Parcel constructor above.
         */
        public void readFromParcel(Parcel in) {
            check_status = in.readInt();
            show_text = in.readString();
        }
    }

    // 银行卡才有
    public String use_limit;   //每月限用
    public String use_count;   //已用额度
    public String hours_limit;    //时间段限用额度
    public String hours_limit_txt;    //时间段限用额度显示
    // 支付宝和微信才有
    public String create_time_txt;   //个码添加时间

    public String onset_time_txt;     //生效时间

    public int card_status; // 1: 审核中   2 异常，审核通过
    

    public PaymentInfoResp(){}

    
    /**
     * Returns 0 because neither this class nor CheckDesc writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 16 strings, one Parcelable and one int. card_status_txt is declared near the top but
     * written last, after card_status, and both readers below rely on that position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(account_id);
        dest.writeString(pay_rec_id);
        dest.writeString(account_type);
        dest.writeString(card_name);
        dest.writeString(card_name_all);
        dest.writeString(account_name);
        dest.writeString(account_num);
        dest.writeString(account_num_all);
        dest.writeString(code_img);
        // writeParcelable records the class name before the contents, and a null check_desc is
        // written as a null marker, so it reads back as null.
        dest.writeParcelable(check_desc, flags);
        dest.writeString(use_limit);
        dest.writeString(use_count);
        dest.writeString(hours_limit);
        dest.writeString(hours_limit_txt);
        dest.writeString(create_time_txt);
        dest.writeString(onset_time_txt);
        dest.writeInt(card_status);
        dest.writeString(card_status_txt);
    }

    /**
     * Mirror of the Parcel constructor for reusing an existing object; its reads must match
     * writeToParcel field for field.
     */
    public void readFromParcel(Parcel in) {
        account_id = in.readString();
        pay_rec_id = in.readString();
        account_type = in.readString();
        card_name = in.readString();
        card_name_all = in.readString();
        account_name = in.readString();
        account_num = in.readString();
        account_num_all = in.readString();
        code_img = in.readString();
        // The class loader lets readParcelable resolve the CheckDesc class name written earlier
        // and reach its CREATOR.
        check_desc = in.readParcelable(CheckDesc.class.getClassLoader());
        use_limit = in.readString();
        use_count = in.readString();
        hours_limit = in.readString();
        hours_limit_txt = in.readString();
        create_time_txt = in.readString();
        onset_time_txt = in.readString();
        card_status = in.readInt();
        card_status_txt = in.readString();
    }

    /**
     * Used by CREATOR; it reads the same sequence writeToParcel wrote, ending with card_status as
     * an int and card_status_txt as a string.
     */
    public PaymentInfoResp(Parcel in) {
        account_id = in.readString();
        pay_rec_id = in.readString();
        account_type = in.readString();
        card_name = in.readString();
        card_name_all = in.readString();
        account_name = in.readString();
        account_num = in.readString();
        account_num_all = in.readString();
        code_img = in.readString();
        check_desc = in.readParcelable(CheckDesc.class.getClassLoader());
        use_limit = in.readString();
        use_count = in.readString();
        hours_limit = in.readString();
        hours_limit_txt = in.readString();
        create_time_txt = in.readString();
        onset_time_txt = in.readString();
        card_status = in.readInt();
        card_status_txt = in.readString();
    }


    /**
     * Lets Parcel readers such as readParcelable or createTypedArrayList rebuild entries and
     * allocate arrays of them.
     */
    public static final Creator<PaymentInfoResp> CREATOR = new Creator<PaymentInfoResp>() {
        @Override
        public PaymentInfoResp createFromParcel(Parcel in) {
            return new PaymentInfoResp(in);
        }

        @Override
        public PaymentInfoResp[] newArray(int size) {
            return new PaymentInfoResp[size];
        }
    };

}
