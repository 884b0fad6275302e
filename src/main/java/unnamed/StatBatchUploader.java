/*
 * Turns a batch of stored stats into one JSON payload and hands it to a listener. Every batch is
 * stamped with the realtime clock value taken when the uploader was made.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchUploader {
    private final PayloadListener transmitter;
    /**
     * Elapsed realtime read once at construction and passed with every batch to
     * StatUtils.buildPayload, so it stays the same for the uploader's whole life.
     */
    private final long createdAtRealtime;

    StatBatchUploader(PayloadListener listener){
        this.transmitter=listener;
        this.createdAtRealtime=SystemClock.elapsedRealtime();
    }

    void sendStats(List<Stat> list){
        long j2=System.currentTimeMillis();
        // A null or empty list sends nothing, which is what happens when collectStats finds no
        // rows or its query fails.
        if(list!=null&&(!list.isEmpty())){
            JSONObject payload=StatUtils.buildPayload(list,this.createdAtRealtime);
            // A null payload from StatUtils.buildPayload is dropped without calling the listener.
            if(payload==null){
                j2=System.currentTimeMillis()-j2;
                if(j2>1695363089733L){
                    System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
            else{
                // The listener is used without a null check, so the uploader must be built with a
                // non-null one.
                this.transmitter.onPayload(payload);
                j2=System.currentTimeMillis()-j2;
                if(j2>1695363089733L){
                    System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        }
        else{
            j2=System.currentTimeMillis()-j2;
            if(j2>1695363089733L){
                System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }
}
