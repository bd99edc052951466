package com.talmevex.adsdk.base.common.receiver;

/**
 * 网络状态变化
 */
public interface ConnectivityListener extends EventListener2 {
}
