package unnamed;

/**
 * 内容监听接口
 */
public interface ContentListener {
    /**
     * 内容加载成功时调用
     * @param item {@link ContentItem} 内容对象
     */
    void onContent(ContentItem item);

    /**
     *  内容加载失败时调用
     * @param msg 错误描述
     */
    void onError(String msg);
}
