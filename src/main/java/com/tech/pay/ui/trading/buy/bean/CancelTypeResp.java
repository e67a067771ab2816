/*
 * Carries one cancel-order choice, an Integer id and its text, across Android Parcels;
 * writeToParcel and both read paths use the same order, id then text, and must stay in step.
 */
package com.tech.pay.ui.trading.buy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 取消订单 类型
 */
public class CancelTypeResp implements Parcelable
{
    public Integer id;

    public String text;

    /**
     * Leaves id and text null for code that fills the fields directly, such as a JSON mapper.
     */
    public CancelTypeResp()
    {
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public void readFromParcel(Parcel source)
    {
        // readValue pairs with writeValue, so a null id comes back as null rather than failing as
        // an int read would.
        this.id = (Integer) source.readValue(Integer.class.getClassLoader());
        this.text = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeValue(this.id);
        dest.writeString(this.text);
    }

    /**
     * Used by CREATOR; it reads exactly what readFromParcel reads, in the same order.
     */
    public CancelTypeResp(Parcel in)
    {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.text = in.readString();
    }

    public static final Parcelable.Creator<CancelTypeResp> CREATOR = new Parcelable.Creator<CancelTypeResp>()
    {
        @Override
        public CancelTypeResp createFromParcel(Parcel source)
        {
            return new CancelTypeResp(source);
        }

        @Override
        public CancelTypeResp[] newArray(int size)
        {
            return new CancelTypeResp[size];
        }
    };
}
