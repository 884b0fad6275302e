package unnamed;

import android.content.Context;

/**
 * 刷新头部创建器，用于创建自定义的刷新头部
 */
public interface RefreshHeaderCreator {
    /**
     * 创建刷新头部
     *
     * @param context Context对象
     * @param layout 刷新布局内核
     * @return 刷新头部扩展接口
     */
    RefreshHeaderExt createHeader(Context context, RefreshKernel layout);
}
