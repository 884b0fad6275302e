package com.telmeno.core.contentsdk.base.scene.xiaoman;

/**
 * 小满素材视图
 */
public interface DramaPlayPresenter {
}
