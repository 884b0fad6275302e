package unnamed;

import android.view.View;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.contentsdk.base.ContentType;
import com.telmeno.core.contentsdk.base.info.InfoType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class TimedContentInfo implements AdItem, com.telmeno.core.contentsdk.base.info.b {
    private final com.telmeno.core.contentsdk.base.info.b delegate;

    public TimedContentInfo(com.telmeno.core.contentsdk.base.info.b contentInfo) {
        this.delegate = contentInfo;
    }

    @Override
    public InfoType b() {
        final long start = System.currentTimeMillis();
        InfoType result = delegate.b();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void a(View view) {
        final long start = System.currentTimeMillis();
        delegate.a(view);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void b(View view) {
        final long start = System.currentTimeMillis();
        delegate.b(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public ContentType getType() {
        final long start = System.currentTimeMillis();
        ContentType result = delegate.getType();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String c() {
        final long start = System.currentTimeMillis();
        String result = delegate.c();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String d() {
        final long start = System.currentTimeMillis();
        String result = delegate.d();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String e() {
        final long start = System.currentTimeMillis();
        String result = delegate.e();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int f() {
        final long start = System.currentTimeMillis();
        int result = delegate.f();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String g() {
        final long start = System.currentTimeMillis();
        String result = delegate.g();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> h() {
        final long start = System.currentTimeMillis();
        List<String> result = delegate.h();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public List<String> i() {
        final long start = System.currentTimeMillis();
        List<String> result = delegate.i();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String j() {
        final long start = System.currentTimeMillis();
        String result = delegate.j();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int k() {
        final long start = System.currentTimeMillis();
        int result = delegate.k();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public int l() {
        final long start = System.currentTimeMillis();
        int result = delegate.l();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String m() {
        final long start = System.currentTimeMillis();
        String result = delegate.m();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String n() {
        final long start = System.currentTimeMillis();
        String result = delegate.n();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean o() {
        final long start = System.currentTimeMillis();
        boolean result = delegate.o();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String p() {
        final long start = System.currentTimeMillis();
        String result = delegate.p();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String q() {
        final long start = System.currentTimeMillis();
        String result = delegate.q();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String r() {
        final long start = System.currentTimeMillis();
        String result = delegate.r();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String s() {
        final long start = System.currentTimeMillis();
        String result = delegate.s();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String t() {
        final long start = System.currentTimeMillis();
        String result = delegate.t();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String u() {
        final long start = System.currentTimeMillis();
        String result = delegate.u();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public long v() {
        final long start = System.currentTimeMillis();
        long result = delegate.v();
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1695363088902L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
