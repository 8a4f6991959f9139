package com.melrera.miaoliao.txmodule;

import com.melrera.miaoliao.txmodule.mcore.interfaces.ITUIService;

/**
 * 群组服务接口
 */
public interface ITUIGroupService extends ITUIService {
}
