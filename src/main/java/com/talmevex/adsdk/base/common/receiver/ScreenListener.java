package com.talmevex.adsdk.base.common.receiver;

/**
 * 屏幕状态变化(开/关/解锁)及接通电源
 */
public interface ScreenListener extends EventListener2 {
}
