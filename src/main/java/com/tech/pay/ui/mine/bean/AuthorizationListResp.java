/*
 * Public fields for one authorization list entry; status is a nullable Integer.
 */
package com.tech.pay.ui.mine.bean;

public class AuthorizationListResp {

    public String id;
    public String create_time;
    public String game_username;
    public Integer status;

}
