package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

/**
 * 刷新助手，用于处理刷新操作
 */
public interface RefreshHelper {
    /**
     * 获取布局视图
     *
     * @return 布局视图
     */
    View getLayoutView();

    void extractFingerDirection(int first, int second, int third);

    /**
     * 设置刷新状态监听器
     *
     * @param listener 监听器
     */
    void setFontLoader(RefreshStateListener listener);

    /**
     * 创建更新监听器
     *
     * @return 更新监听器
     */
    ValueAnimator.AnimatorUpdateListener createUpdateListener(int mDragging);

    /**
     * 分发触摸事件
     *
     * @param ev 触摸事件
     */
    void dispatchTouchEvent(MotionEvent ev);

    /**
     * 设置是否启用
     *
     * @param enabled 是否启用
     */
    void setEnabled(boolean enabled);

    /**
     * 获取内容视图
     *
     * @return 内容视图
     */
    View getContentView();

    /**
     * 绑定内容
     *
     * @param content 刷新内容
     * @param header 刷新头部
     * @param refreshFooter 刷新底部
     */
    void bindContent(RefreshContent content, View header, View refreshFooter);

    /**
     * 检查是否正在加载
     *
     * @return 如果正在加载则返回true，否则返回false
     */
    boolean isLoading();

    /**
     * 检查是否正在拖动
     *
     * @return 如果正在拖动则返回true，否则返回false
     */
    boolean isDragging();
}
