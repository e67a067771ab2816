/*
 * Public fields describing one authorization in detail, including user IP data and tips.
 */
package com.tech.pay.ui.mine.bean;

public class AuthorizationDetailResp {

    public String merchant_name;
    /**
     * A boxed Integer, so it can be null, unlike countdown, which defaults to 0.
     */
    public Integer status;
    public String  game_username;
    public String  user_ip;
    public String  user_ip_address;
    public String   tips;
    public int  countdown;
    public   String  layer_tips;

}
