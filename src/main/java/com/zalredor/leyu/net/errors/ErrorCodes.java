/*
 * Maps numeric error codes to Chinese message strings in one static map, filled once when the
 * class loads: HTTP statuses 403, 404 and 500, and application codes 1000 through 1006.
 */
package com.zalredor.leyu.net.errors;

import java.util.HashMap;

/**
 * <p>Description  : 错误码</p>
 */

public class ErrorCodes {

    public static HashMap<Integer, String> messages;

    static {
        messages = new HashMap<>();

        messages.put(403, "请求被浏览器拒绝");
        messages.put(404, "请求资源不存在");
        messages.put(500, "服务器发生错误");

        messages.put(1000, "参数格式错误");
        messages.put(1001, "手机号已经注册");
        messages.put(1002, "需要调用图形验证码");
        messages.put(1003, "无效token");
        messages.put(1004, "token过期");
        messages.put(1005, "其他设备登录");
        messages.put(1006, "获取短信验证码过于频繁");
    }

}
