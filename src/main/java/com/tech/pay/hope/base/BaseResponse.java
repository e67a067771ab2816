package com.tech.pay.hope.base;

import com.google.gson.JsonElement;

/**
 * The server's envelope {errcode, errmsg, data}, with the page of a paged list; read by fastjson
 * and by Gson.
 */
public class BaseResponse<T> {
    public int errcode;
    public String errmsg;
    public T data;
    public PageBean page;
    public JsonElement unread_show_alert;

    public static class PageBean {
        public int page_current;
        public int page_size;
        public int total_count;
        public int total_page;
    }
}
