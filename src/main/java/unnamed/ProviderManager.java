/*
 * Holds one process-wide DataProvider that callers set and read through a single instance.
 */
package unnamed;

/**
 * 数据提供器管理
 */
public class ProviderManager {
    /**
     * Reading InstanceHolder here creates the instance when ProviderManager itself is initialized.
     */
    private static final ProviderManager instance = InstanceHolder.INSTANCE;

    private ProviderManager(){
    }

    public static ProviderManager getInstance(){
        return instance;
    }

    private static class InstanceHolder{
        private static final ProviderManager INSTANCE = new ProviderManager();
    }

    /**
     * Null until setProvider runs; being public, it can also be replaced directly.
     */
    public DataProvider provider;
    public DataProvider getProvider() {
        return provider;
    }
    public void setProvider(DataProvider provider) {
        this.provider = provider;
    }
}
