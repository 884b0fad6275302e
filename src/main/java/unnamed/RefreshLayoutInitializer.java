package unnamed;

import android.content.Context;

/**
 * 刷新布局初始化器，用于初始化刷新布局
 */
public interface RefreshLayoutInitializer {
    /**
     * 初始化刷新布局
     *
     * @param context Context对象
     * @param layout 刷新布局内核
     */
    void initRefreshLayout(Context context, RefreshKernel layout);
}
