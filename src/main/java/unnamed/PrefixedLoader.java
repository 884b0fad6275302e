/*
 * Pool of ad loaders identified by the string passed to its constructor. Each pool operation hands
 * off to AbstractLoaderPool without changing its arguments or result, so size limits and the add
 * and release rules are whatever the base class defines. This subclass only adds its own key
 * through getKey.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class PrefixedLoader extends AbstractLoaderPool {

    /**
     * Fixed at construction and returned as is by getKey; nothing here checks it for null.
     */
    private final String label;

    @Override
    public void setMaxSize(int maxSize) {
        long startTime = System.currentTimeMillis();
        // The limit is applied entirely by the base class.
        super.setMaxSize(maxSize);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    @Override
    public void release(AdLoader loader, boolean isSingle) {
        long startTime = System.currentTimeMillis();
        // isSingle is passed on without being read here.
        super.release(loader, isSingle);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
    }

    @Override
    public boolean tryAdd(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // The base class's answer is returned unchanged, so callers learn from it whether the
        // loader was accepted.
        boolean result = super.tryAdd(loader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    @Override
    public int getSize() {
        long startTime = System.currentTimeMillis();
        int result = super.getSize();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }

    /**
     * The ad id becomes the pool key, so two pools built with the same id report the same key.
     */
    public PrefixedLoader(String adId) {
        this.label = adId;
    }

    @Override
    public String getKey() {
        long startTime = System.currentTimeMillis();
        String result = label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1695363089364L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{

            }, new byte[]{

            }));
        }
        return result;
    }
}
