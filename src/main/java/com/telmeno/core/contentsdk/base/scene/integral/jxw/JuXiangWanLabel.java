package com.telmeno.core.contentsdk.base.scene.integral.jxw;

/**
 * 聚享玩积分墙的展示标签
 */
public interface JuXiangWanLabel {
}
