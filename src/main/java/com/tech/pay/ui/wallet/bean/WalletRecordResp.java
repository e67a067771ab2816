package com.tech.pay.ui.wallet.bean;

/**
 * 钱包记录返回数据
 */
public class WalletRecordResp {
    /**
     * id
     */
    public String id;
    /**
     * 类型名称
     */
    public String name;
    /**
     * 金额
     */
    public String amount;
    /**
     * 订单编号
     */
    public String order_num;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 创建时间--用于展示
     */
    public String create_time_txt;
}
