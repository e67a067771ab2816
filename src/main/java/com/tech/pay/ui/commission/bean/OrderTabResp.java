package com.tech.pay.ui.commission.bean;

import java.util.List;

/**
 * 订单选项卡响应数据类
 * 包含对不同订单类型的分类数据，包括 "order"、"my_order" 和 "sub_order"。
 */
public class OrderTabResp {

    // 订单类型数据
    public OrderTab order;         // 类型为 order 的订单分类数据
    public OrderTab my_order;      // 类型为 my_order 的订单分类数据
    public OrderTab sub_order;     // 类型为 sub_order 的订单分类数据

    /**
     * 订单选项卡分类类，包含 "买入" 和 "卖出" 的数据列表。
     */
    public static class OrderTab {
        /**
         * Buy and Sale have identical fields but are separate types, so lists of one cannot be
         * assigned to the other.
         */
        public List<Buy> buy;      // "买入" 的订单数据
        public List<Sale> sale;    // "卖出" 的订单数据

        /**
         * "买入" 数据类，包含标签和值。
         */
        public static class Buy {
            public String label;   // 标签
            public String value;   // 值
        }

        /**
         * "卖出" 数据类，与 "买入" 的结构相同，包含标签和值。
         */
        public static class Sale {
            public String label;   // 标签
            public String value;   // 值
        }
    }
}
