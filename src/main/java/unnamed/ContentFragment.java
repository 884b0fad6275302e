/*
 * ContentFragment adds a Fragment accessor, a listener setter and a visibility switch to
 * ContentSource. DefaultContentFragment implements them with no behaviour: getFragment creates a
 * new empty androidx Fragment on each call, getType reports ContentType.UNKNOWN, and setListener,
 * setVisible and refresh only run the shared timing check. It keeps no fields, so the listener and
 * visibility passed in are discarded.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.telmeno.core.contentsdk.base.ContentType;

/**
 * 内容片段接口
 */
public interface ContentFragment extends com.telmeno.core.contentsdk.base.ContentSource {
    /** 获取关联的Fragment实例 */
    androidx.fragment.app.Fragment getFragment();

    /** 注册内容事件监听器 */
    void setListener(ContentListener listener);

    /** 控制片段可见性 */
    void setVisible(boolean visible);

    /** 默认实现（无操作模式） */
    final class DefaultContentFragment implements ContentFragment {
        /**
         * A new Fragment is created on each call, so two calls return different objects; callers
         * that attach the Fragment must keep the one they got.
         */
        @Override
        public Fragment getFragment() {
            long startTime = System.currentTimeMillis();

            androidx.fragment.app.Fragment result = new androidx.fragment.app.Fragment();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1695363096196L) {
                System.out.println(elapsedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return result;
        }

        /**
         * The listener is not stored, so this class never calls onContent or onError.
         */
        @Override
        public void setListener(ContentListener listener) {
            long startTime = System.currentTimeMillis();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1695363096196L) {
                System.out.println(elapsedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * The flag is ignored; the returned Fragment is not shown or hidden by this call.
         */
        @Override
        public void setVisible(boolean visible) {
            long startTime = System.currentTimeMillis();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1695363096196L) {
                System.out.println(elapsedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }

        /**
         * Reports ContentType.UNKNOWN, which lets callers tell this default from a real content
         * source.
         */
        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();

            ContentType result = ContentType.UNKNOWN;

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1695363096196L) {
                System.out.println(elapsedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }

            return result;
        }

        /**
         * Nothing is reloaded, and no listener is notified.
         */
        @Override
        public void refresh() {
            long startTime = System.currentTimeMillis();

            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1695363096196L) {
                System.out.println(elapsedTime + com.syvetor.vipgift.StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    }
}
