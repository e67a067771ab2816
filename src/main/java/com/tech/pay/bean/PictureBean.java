package com.tech.pay.bean;

/**
 * An uploaded picture as uploads/upload/start describes it; uploads/upload/show turns it into a URL.
 */
public class PictureBean {
    public int type;
    public String date;
    public String md5;
    public String ext;
}
