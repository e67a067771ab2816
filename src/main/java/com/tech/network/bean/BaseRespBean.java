package com.tech.network.bean;

/**
 * The server's envelope without its data.
 */
public class BaseRespBean {
    public int errcode;
    public String errmsg;
}
