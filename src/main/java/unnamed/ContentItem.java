package unnamed;

import android.view.View;

/**
 * 内容项接口
 * 用于定义内容项的行为。
 */
public interface ContentItem {
    /**
     * 获取内容标题
     *
     * @return 标题文本
     */
    String getTitle();


    /**
     * 获取内容展示位置
     *
     * @return int展示位置
     */
    int getPosition();

    /**
     * 获取内容时长
     *
     * @return 时长
     */
    long getDuration();

    /**
     * 获取内容UI组件
     *
     * @return 内容对应的View实例
     */
    View getView();

    /**
     * 开始播放内容
     */
    void play();

    /**
     * 获取内容源地址
     *
     * @return URL地址
     */
    String getUrl();
}
