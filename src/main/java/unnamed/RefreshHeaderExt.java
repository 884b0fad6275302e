package unnamed;

/**
 * 刷新头部扩展，继承自RefreshHeader，增加了一些扩展方法
 */
public interface RefreshHeaderExt extends RefreshHeader {
    /**
     * 设置是否浮动
     *
     * @param floating 是否浮动
     * @return 设置是否成功
     */
    boolean setFloating(boolean floating);
}
