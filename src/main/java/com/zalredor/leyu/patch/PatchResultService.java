package com.zalredor.leyu.patch;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;

/**
 * 补丁合成结果服务，由 TinkerPatchManager.installTinker 注册，按 Tinker 默认方式处理结果
 */
public class PatchResultService extends DefaultTinkerResultService {
}
