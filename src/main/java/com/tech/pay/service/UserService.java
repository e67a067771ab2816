package com.tech.pay.service;

import com.engagelab.privates.common.component.MTCommonService;

/**
 * 用户自定义服务类，继承自 MTCommonService，无额外实现。
 */
public class UserService extends MTCommonService {

}
