package unnamed;

/**
 * 资讯列表的一项：一条资讯或一个广告位
 */
public interface AdItem {
}
