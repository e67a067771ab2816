/*
 * Plain data holder for one trade record, with public fields and no validation.
 */
package com.tech.pay.ui.trade.bean;

public class TradeRecordResp {

    public int type;
    public String create_time_txt;
    public String wallet;
    public String amount;
    public String remark;


}
