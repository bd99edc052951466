package com.talmevex.adsdk.base.common.receiver;

/**
 * 设备配置发生变化
 */
public interface ConfigListener extends EventListener2 {
}
