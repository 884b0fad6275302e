package unnamed;

/**
 * Scene module provider
 */
public interface SceneProvider {
    
    /**
     * Get Xiaoman entrance
     */
    XiaomanEntrance2 getXiaomanEntrance(String sceneId);
    
    /**
     * Get JuXiangWan entrance
     */
    JuXiangWanEntrance getJuXiangWanEntrance(String sceneId);
}
