package com.tech.network.bean;

/**
 * The server's envelope {errcode, errmsg, data}.
 */
public class BaseResp<T> extends BaseRespBean {
    public T data;
}
