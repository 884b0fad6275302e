package unnamed;

import android.content.Context;

/**
 * 刷新底部创建器，用于创建自定义的刷新底部
 */
public interface RefreshFooterCreator {
    /**
     * 创建刷新底部
     *
     * @param context Context对象
     * @param layout 刷新布局内核
     * @return 刷新底部接口
     */
    RefreshFooter createFooter(Context context, RefreshKernel layout);
}
