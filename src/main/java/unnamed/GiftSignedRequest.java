/*
 * Sends several kinds of JSON request through the BaseNetController machinery, each tied to the
 * caller's Volley listeners. Some methods put their arguments straight into the body. The
 * postEncrypted methods first build an inner object and stamp it with nextSequence(), then
 * serialize it and pass the text to AESUtils.encrypt, sending only that result inside the outer
 * body. The sequence field is the only state shared between calls: it is seeded once per instance
 * and advanced each time an encrypted body is built. Each method picks one of two send paths, the
 * inherited requestBuilder().request() or NetRequest.requestBuilder(mContext).sendRequest().
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class GiftSignedRequest extends BaseNetController {
    /**
     * Running value stamped into each encrypted body. It is seeded in the constructor and changed
     * only by nextSequence.
     */
    private long sequence ;
    protected GiftSignedRequest(Context context) {
        super(context);
        // The seed adds wall-clock milliseconds to the hash of a random UUID, an int that may be
        // negative, so two instances created in the same millisecond usually still start apart.
        sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();
    }
    
    // advances the sequence by the current nano time and returns the new value
    private long nextSequence(){
        long cost$ = System.currentTimeMillis();try {
            // nanoTime has an arbitrary origin, so the step size follows the clock and is not
            // guaranteed to be positive. A sum past Long.MAX_VALUE wraps to a negative value
            // without error.
            sequence += System.nanoTime();
            return sequence;
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    @Override
    protected String getFunName()
    {
        // Every method here uses the same wrapper. The finally block computes elapsed milliseconds
        // even when the body returns or throws, and prints only when that exceeds the long
        // literal.
        long cost$ = System.currentTimeMillis();try {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public void postPlain(Response.Listener<JSONObject> listener,
                     Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                // The body is an empty object with no fields of its own.
                JSONObject jsonRequest = new JSONObject();

                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                // Exceptions are printed and not rethrown, so callers cannot rely on an exception
                // to learn that a send failed.
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public void postWithKey(String key ,
                              Response.Listener<JSONObject> listener,
                              Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                JSONObject jsonRequest = new JSONObject();
                // The key is the only field. If key is null, JSONObject.put removes the mapping
                // and the body goes out empty.
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);

                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    public void postEncryptedRecord(String key,int type,Double value,
                            Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                JSONObject jsonRequest = new JSONObject();
                // The inner object collects the fields that travel encrypted, apart from the outer
                // body that carries only the ciphertext.
                JSONObject encrypted = new JSONObject();
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                // value is optional, and its field is left out when it is null. Otherwise
                // toBigDecimal turns it into a three-decimal string, so 1.0625 becomes "1.063". A
                // NaN or infinite value makes new BigDecimal throw, the catch below swallows that,
                // and nothing is sent.
                if (value != null)
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toBigDecimal(value.doubleValue()).toString());
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                // Each encrypted body gets a fresh sequence value, so two calls with identical
                // arguments normally produce different plaintexts.
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
                String ori = encrypted.toString();
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ori);
                // Only the encrypted string leaves this method, stored in the outer body under a
                // single key.
                ori = AESUtils.encrypt(ori);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ori);
                // This uses the static NetRequest builder with mContext and sendRequest(), unlike
                // postPlain and postWithKey, which use the inherited builder.
                NetRequest.requestBuilder(mContext)
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .sendRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    /**
     * Builds the same inner object as postEncryptedRecord plus the transaction fields, then
     * encrypts and sends it the same way.
     */
    public void postEncryptedDetails(String key,int type,Double value,String transId,Double price,String currency,String payChannel,String productId,String attachInfo,
                                  Response.Listener<JSONObject> listener,
                                  Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                JSONObject jsonRequest = new JSONObject();
                JSONObject encrypted = new JSONObject();
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                if (value != null)
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toBigDecimal(value.doubleValue()).toString());
                // When transId, productId, currency, attachInfo or payChannel is null, its key is
                // absent from the inner object, because JSONObject.put removes a mapping given a
                // null value.
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), transId);
                // price goes in as a JSON number without passing through toBigDecimal the way
                // value does, so its decimals are not fixed at three.
                if (price != null)
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), price.doubleValue());
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), productId);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currency);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), attachInfo);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), payChannel);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
                String ori = encrypted.toString();
                AppLogger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ori);
                ori = AESUtils.encrypt(ori);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ori);
                NetRequest.requestBuilder(mContext)
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .sendRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public void postEncryptedSimple(String key,int type,Double value,
                                 Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

            try {
                JSONObject jsonRequest = new JSONObject();
                JSONObject encrypted = new JSONObject();
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
                if (value != null)
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), toBigDecimal(value.doubleValue()).toString());
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                encrypted.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());
                String ori = encrypted.toString();
                // Builds the same inner object as postEncryptedRecord, but the plaintext is not
                // logged before encryption.
                ori = AESUtils.encrypt(ori);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ori);
                NetRequest.requestBuilder(mContext)
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .sendRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public void postIntAndString( String key, int intParameter,
              Response.Listener<JSONObject> listener,
              Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonRequest = new JSONObject();
                // Sent unencrypted, with the int stored as a JSON number beside the key.
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), intParameter);
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public void postDirectKey( String key,
                             Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                // Same body as postKey, but sent through
                // NetRequest.requestBuilder(mContext).sendRequest() rather than the inherited
                // builder.
                NetRequest.requestBuilder(mContext)
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .sendRequest();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
    
    public void postKey( String key,
              Response.Listener<JSONObject> listener,
              Response.ErrorListener errorListener) {
        long cost$ = System.currentTimeMillis();try {
            String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
                // Uses the inherited requestBuilder().request() path, unlike postDirectKey.
                requestBuilder()
                        .url(url)
                        .json(jsonRequest)
                        .success(listener)
                        .fail(errorListener)
                        .method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }

    public BigDecimal toBigDecimal(double value) {
        long cost$ = System.currentTimeMillis();try {
            // new BigDecimal(double) takes the exact binary value, so 0.1 becomes
            // 0.1000000000000000055… before it rounds to 0.100. HALF_UP rounds ties away from
            // zero, so 1.0625 gives 1.063 and -1.0625 gives -1.063.
            return new BigDecimal(value).setScale(3, BigDecimal.ROUND_HALF_UP);
        } finally {
            long cost = System.currentTimeMillis() - cost$;
		if (cost > 1695363089195L){ System.out.println(cost+StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }
    }
}
