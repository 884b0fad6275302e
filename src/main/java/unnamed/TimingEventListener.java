/*
 * Records per-call OkHttp timing by forwarding the request URL to TimerRegistry at each network
 * phase. newFactory hands OkHttp a factory that builds a fresh listener for every Call, so the url
 * field belongs to one call only. OkHttp fires callStart first, which captures the URL; every
 * later callback uses it as the registry key. Each phase start/end pair maps to an ordinal in
 * TimerRegistry: DNS to First, TCP connect to Second, TLS to Third, request headers to Fourth,
 * request body to Fifth, response headers to Sixth and response body to Seventh. callEnd or
 * callFailed closes the record.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp 事件监听器：在请求的各个阶段把请求 URL 交给 TimerRegistry 记录
 */
public class TimingEventListener extends EventListener
{
    /**
     * Set in callStart and read by every later callback; it stays null if another event were
     * delivered before callStart.
     */
    private String url;

    /**
     * 生成 EventListener.Factory 的静态方法，用于创建 EventListener.Factory 实例
     *
     * @return EventListener.Factory 实例
     */
    public static EventListener.Factory newFactory()
    {
        long current = System.currentTimeMillis();
        // A new TimingEventListener per Call keeps the url field from being shared between
        // concurrent calls.
        EventListener.Factory factory = new EventListener.Factory()
        {
            @Override
            public EventListener create(Call call)
            {
                long current = System.currentTimeMillis();
                TimingEventListener timingEventListener = new TimingEventListener();
                long elapsed = System.currentTimeMillis() - current;
                // Each method times its own body and prints only when the elapsed milliseconds
                // exceed this constant, with the suffix text produced by StringDecoder.decode.
                if (elapsed > 1695363089791L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return timingEventListener;
            }
        };
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    /**
     * OkHttp calls this before any other event for the call, so it must assign url before the
     * phase callbacks run.
     */
    @Override
    public void callStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.callStart(call);
        // The full URL string, query included, is the registry key, so two calls to the same URL
        // pass identical keys to TimerRegistry.
        url = call.request().url().toString();
        TimerRegistry.recordStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DNS and connect events fire only when the call opens a new connection; a call reusing a
     * pooled connection records no First, Second or Third phase.
     */
    @Override
    public void dnsStart(Call call, String domainName)
    {
        long current = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        TimerRegistry.recordFirstStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList)
    {
        long current = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        // Closes the DNS span opened by recordFirstStart in dnsStart.
        TimerRegistry.recordFirstEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * If a route fails, connectFailed is followed by another connectStart for the next route, so
     * recordSecondStart can run more than once per call.
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy)
    {
        long current = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        TimerRegistry.recordSecondStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires only for HTTPS, between connectStart and connectEnd, so the Third span sits inside the
     * Second span.
     */
    @Override
    public void secureConnectStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.secureConnectStart(call);
        TimerRegistry.recordThirdStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake)
    {
        long current = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.recordThirdEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fires after secureConnectEnd, so the Second span includes the TLS handshake time.
     */
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol)
    {
        long current = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        TimerRegistry.recordSecondEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Records nothing: a failed attempt leaves the Second span open until a later connectEnd or
     * the call's final stop.
     */
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioException)
    {
        long current = System.currentTimeMillis();
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioException);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Connection lifecycle events are passed to the superclass only; acquiring or releasing a
     * connection adds no registry entry.
     */
    @Override
    public void connectionAcquired(Call call, Connection connection)
    {
        long current = System.currentTimeMillis();
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection)
    {
        long current = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts the Fourth span, which covers writing the request headers.
     */
    @Override
    public void requestHeadersStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.requestHeadersStart(call);
        TimerRegistry.recordFourthStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request)
    {
        long current = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        // Closes the Fourth span once the headers have been written.
        TimerRegistry.recordFourthEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * OkHttp fires the body events only for requests that have a body, such as a POST, so a plain
     * GET records no Fifth phase.
     */
    @Override
    public void requestBodyStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.requestBodyStart(call);
        TimerRegistry.recordFifthStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount)
    {
        long current = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // Closes the Fifth span after the request body has been written; byteCount is not
        // forwarded.
        TimerRegistry.recordFifthEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Sixth span runs from waiting for the response headers until they are read, so it
     * includes server processing time.
     */
    @Override
    public void responseHeadersStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.responseHeadersStart(call);
        TimerRegistry.recordSixthStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response)
    {
        long current = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.recordSixthEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The Seventh span covers reading the response body, which ends only when the caller consumes
     * or closes the body.
     */
    @Override
    public void responseBodyStart(Call call)
    {
        long current = System.currentTimeMillis();
        super.responseBodyStart(call);
        TimerRegistry.recordSeventhStart(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount)
    {
        long current = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // byteCount is ignored; only the moment of completion is recorded.
        TimerRegistry.recordSeventhEnd(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Normal completion closes the whole call record opened by recordStart.
     */
    @Override
    public void callEnd(Call call)
    {
        long current = System.currentTimeMillis();
        super.callEnd(call);
        TimerRegistry.recordStop(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * On failure the record is closed through recordFallbackStop instead of recordStop; phases
     * that had started but not ended stay unpaired.
     */
    @Override
    public void callFailed(Call call, IOException ioException)
    {
        long current = System.currentTimeMillis();
        super.callFailed(call, ioException);
        TimerRegistry.recordFallbackStop(url);
        long elapsed = System.currentTimeMillis() - current;
        if (elapsed > 1695363089791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
