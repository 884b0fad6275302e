package unnamed;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * 刷新头部，继承自刷新组件，用于实现刷新头部的功能
 */
public interface RefreshHeader extends RefreshComponent {
    /**
     * 完成刷新
     *
     * @param layout 刷新布局内核
     * @param success 是否成功
     * @return 刷新结果
     */
    int onFinish(RefreshKernel layout, boolean success);

    /**
     * 移动刷新
     *
     * @param percent 百分比
     * @param offset 偏移量
     * @param headerHeight 头部高度
     */
    void onMoving(float percent, int offset, int headerHeight);

    /**
     * 释放
     *
     * @param layout 刷新内容
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onReleased(RefreshContent layout, int headerHeight, int extendHeight);

    /**
     * 初始化
     *
     * @param layout 刷新布局内核
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onInitialized(RefreshKernel layout, int headerHeight, int extendHeight);

    /**
     * 下拉
     *
     * @param isDragging 是否正在拖动
     * @param percent 百分比
     * @param offset 偏移量
     * @param headerHeight 头部高度
     * @param extendHeight 扩展高度
     */
    void onPullingDown(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    /**
     * 开始动画
     *
     * @param layout 刷新布局内核
     * @param height 高度
     * @param extendHeight 扩展高度
     */
    void onStartAnimator(RefreshKernel layout, int height, int extendHeight);

    /**
     * 获取刷新视图
     *
     * @return 刷新视图
     */
    View getRefreshView();

    /**
     * 获取风格
     *
     * @return 风格
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * 设置主要颜色
     *
     * @param colors 颜色
     */
    void setPrimaryColors(int... colors);

    /**
     * 是否支持水平拖动
     *
     * @return 如果支持水平拖动则返回true，否则返回false
     */
    boolean isSupportHorizontalDrag();
}
