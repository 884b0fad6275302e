package unnamed;

/**
 * 刷新断言，用于判断是否可以开始刷新
 */
public interface RefreshPredicate {
    /**
     * 判断是否可以开始刷新
     *
     * @param layout 刷新布局内核
     * @return 如果可以开始刷新则返回true，否则返回false
     */
    boolean canStartRefresh(RefreshKernel layout);
}
