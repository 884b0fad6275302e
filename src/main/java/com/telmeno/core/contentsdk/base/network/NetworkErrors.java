/*
 * Turns request failures into errors that callers can report. wrapVolleyError replaces a null
 * Volley error, or one about connectivity, with a new VolleyError whose message is a localized
 * string from the content SDK module's application context. toServerError maps any Exception to a
 * StarbabaServerError carrying one of the NetworkConstants.ErrorCodes, or to null for a
 * cancellation. getNetModeText and getOtherNetModeText each pick one of two decoded strings by the
 * net mode that the IModuleSceneAdService from ServiceLocator reports. The class holds no state,
 * and every method wraps its work in the same elapsed-time check, which prints only past a fixed
 * constant.
 */
package com.telmeno.core.contentsdk.base.network;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.contentsdk.base.R;
import com.telmeno.core.contentsdk.base.module.ContentSdkModule;
import com.telmeno.core.contentsdk.base.module.ModuleRegistry;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.concurrent.CancellationException;

import org.json.JSONException;

final class NetworkErrors {
    /**
     * Always throws, so no instance can exist, not even through reflection; the message is the
     * simple class name followed by a decoded suffix.
     */
    private NetworkErrors() {
        throw new RuntimeException(NetworkErrors.class.getSimpleName() + StringDecoder.decode(new byte[]{},
                new byte[]{}));
    }

    /**
     * Net mode 0 selects the first decoded string and any other value the second; the service is
     * looked up afresh on each call, and getNetMode is called directly on whatever ServiceLocator
     * returns.
     */
    static String getNetModeText() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return text;
        } else {
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096190L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }

    /**
     * Chooses on the same net mode value as getNetModeText, but returns its own separate pair of
     * decoded strings.
     */
    static String getOtherNetModeText() {
        long currentTimeMillis = System.currentTimeMillis();
        if (ServiceLocator.getService(IModuleSceneAdService.class).getNetMode() == 0) {
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return text;
        } else {
            String text = StringDecoder.decode(new byte[]{},
                    new byte[]{});
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1695363096190L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
    }

    /**
     * NoConnectionError is tested before NetworkError because in Volley the first extends the
     * second, so swapping the branches would give a no-network failure the generic network
     * message. Any other non-null error, such as a server or timeout error, is returned unchanged
     * with its own type. A replacement keeps only the message and drops the original cause and
     * response.
     */
    static VolleyError wrapVolleyError(VolleyError volleyError) {
        long currentTimeMillis = System.currentTimeMillis();
        Context context = ModuleRegistry.getModule(ContentSdkModule.class).getApplicationContent();
        // A null input gets the generic message, so this method never returns null.
        if (volleyError == null) {
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message));
        } else if (volleyError instanceof NoConnectionError) {
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message_no_network));
        } else if (volleyError instanceof NetworkError) {
            volleyError = new VolleyError(context.getString(R.string.content_sdk_error_message_network_error));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096190L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return volleyError;
    }

    /**
     * Each branch builds a fresh StarbabaServerError with a code from NetworkConstants.ErrorCodes
     * and a decoded message; for example, a SocketTimeoutException yields code -11110004.
     * ConnectException is a subclass of SocketException, so its branch must stay ahead of the
     * broader socket branch to keep ERROR_CONNECT rather than ERROR_NETWORK.
     */
    static VolleyError toServerError(Exception e) {
        long currentTimeMillis = System.currentTimeMillis();
        VolleyError serverError;
        // An existing StarbabaServerError passes through as it is, keeping its own code and
        // message.
        if (e instanceof StarbabaServerError) {
            serverError = (VolleyError) e;
        } else if (e instanceof JSONException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(NetworkConstants.ErrorCodes.ERROR_PARSE);
            error.setMessage(message);
            serverError = error;
        } else if (e instanceof ConnectException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(NetworkConstants.ErrorCodes.ERROR_CONNECT);
            error.setMessage(message);
            serverError = error;
        } else if (e instanceof SocketTimeoutException) {
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(NetworkConstants.ErrorCodes.ERROR_TIMEOUT);
            error.setMessage(message);
            serverError = error;
        } else if (e instanceof CancellationException) {
            // A cancelled request yields no error.
            serverError = null;
        } else if (e instanceof UnknownHostException || e instanceof UnknownServiceException || e instanceof SocketException) {
            // UnknownHostException, UnknownServiceException and any SocketException not already
            // matched as a ConnectException all share ERROR_NETWORK, -11110005.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(NetworkConstants.ErrorCodes.ERROR_NETWORK);
            error.setMessage(message);
            serverError = error;
        } else {
            // Every other exception ends here with ERROR_UNKNOWN, and so does a null e, because
            // instanceof is false for null.
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            StarbabaServerError error = new StarbabaServerError();
            error.setErrorCode(NetworkConstants.ErrorCodes.ERROR_UNKNOWN);
            error.setMessage(message);
            serverError = error;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1695363096190L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null only for a CancellationException, so callers must check before using the result.
        return serverError;
    }
}
