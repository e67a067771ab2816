/*
 * Plain data holder for sell-listing setup: amount limits and notices, accepted offline payment
 * methods using the buy side's OfflineList type, quick-pick amount tabs, and flags for requiring a
 * sell password and a phone code.
 */
package com.tech.pay.ui.commission.sell.bean;

import com.tech.pay.ui.commission.buy.bean.BuyInfoResp;

import java.util.ArrayList;
import java.util.List;

public class SellInfoResp {

    //允许挂卖金额
    public String allowsale_amount;
    //拆分最小金额
    public String sale_split_min;
    //挂卖金额上限
    public String sale_limit_max;
    //挂卖金额下限
    public String sale_limit_min;
    //挂卖金额说明
    public String sale_limit_notice;
    //挂卖金额限制文本提示
    public String sale_limit_txt;
    //支付方式
    public ArrayList<BuyInfoResp.OfflineList> offline_list;
    //线上挂卖服务描述
    public String online_tips;
    //快捷选择金额
    public List<SaleFastAmountTab> sale_fast_amount_tab;
    //挂卖密码是否开启
    public boolean sale_pay_pwd;
    //是否需要手机验证码
    public boolean sale_mobile_code;

    /**
     * One quick-pick tab: a label, its amount options as strings, and a string selection marker.
     */
    public static class SaleFastAmountTab {
        public String text;
        public List<String> list;
        public String is_chose;
    }
}
