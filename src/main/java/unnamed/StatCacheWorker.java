/*
 * Serialises stat cache operations through one Handler whose callback is this worker. The public
 * methods prepare a value on the caller's side and post a message; handleMessage later clears,
 * removes, inserts or uploads against StatRepository. An upload reads the stored stats and marks
 * their sessions inside one Room transaction, by passing this worker as the Callable, then hands
 * the list to StatBatchUploader. A locked database causes a delayed resend of the same message,
 * while a full disk or disk I/O error is printed and the message is dropped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable {
    /**
     * Values for Message.what, switched on in dispatchMessage; any other code is ignored there.
     */
    private static final int MSG_CLEAR=101;
    private static final int MSG_ADD_JSON=102;
    private static final int MSG_UPLOAD=103;
    private static final int MSG_ADD_STAT=104;
    /**
     * Set only after the tracker's runnable has been wrapped, so until then every handled message
     * tries the hook again.
     */
    private volatile boolean trackerHooked=false;
    private final StatBatchUploader uploader;
    private final FlushStageListener callback;
    private final Handler handler;

    StatCacheWorker(PayloadListener listener,FlushStageListener callback){
        this.uploader=new StatBatchUploader(listener);
        this.callback=callback;
        // Every message posted below is delivered to handleMessage through this handler in the
        // order sent, so their repository work runs one message at a time.
        this.handler=StatUtils.createHandlerWithCallback(StringDecoder.decode(new byte[]{},new byte[]{}),this);
    }

    void requestClear(){
        long j2=System.currentTimeMillis();
        // A clear message carries no payload.
        Message message0=this.handler.obtainMessage(MSG_CLEAR);
        this.handler.sendMessage(message0);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void postJsonEvent(JSONObject event){
        long j2=System.currentTimeMillis();
        // The JSON is processed on the caller's thread; the handler later removes the stored
        // events whose names it lists.
        JSONObject processedEvent=NetUtils.processJson(event);
        Message message0=this.handler.obtainMessage(MSG_ADD_JSON,processedEvent);
        this.handler.sendMessage(message0);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void requestUpload(){
        long j2=System.currentTimeMillis();
        // A minimum of 0 means any non-zero stored count triggers an upload.
        this.scheduleUpload(0);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * The minimum is boxed into msg.obj and unboxed in dispatchMessage. Example: minCount 10 with
     * 7 stored stats uploads nothing, but the flush callback is still scheduled because the count
     * is not zero.
     */
    void scheduleUpload(int minCount){
        long j2=System.currentTimeMillis();
        Message message1=this.handler.obtainMessage(MSG_UPLOAD,Integer.valueOf(minCount));
        this.handler.sendMessage(message1);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    void postStatEvent(String event,JSONObject payload){
        long j2=System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the insert runs on the handler.
        Stat stat=StatUtils.createStat(event,payload);
        Message message1=this.handler.obtainMessage(MSG_ADD_STAT,stat);
        this.handler.sendMessage(message1);
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public boolean handleMessage(Message msg){
        long j2=System.currentTimeMillis();
        // A null message does no work.
        if(msg==null){
            j2=System.currentTimeMillis()-j2;
            if(j2>1695363089732L){
                System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }
        // Runs before every dispatch until the hook succeeds; once trackerHooked is set it returns
        // at once.
        this.hookInvalidationTracker();
        try {
            this.dispatchMessage(msg);
        }catch(SQLiteDatabaseLockedException e0){
            // Message.obtain copies the message because the Looper recycles the original after
            // handleMessage returns, so the original cannot be sent again.
            this.retryMessage(Message.obtain(msg),e0);
        }catch(SQLiteFullException e1){
            // Full-disk and disk I/O errors are printed and the message is not retried.
            e1.printStackTrace();
        }catch(SQLiteDiskIOException e2){
            e2.printStackTrace();
        }
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public Object call() throws Exception{
        long j2=System.currentTimeMillis();
        List<Stat> stats=this.collectStats();
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return stats;
    }

    public List<Stat> collectStats() throws Exception{
        long startTime=System.currentTimeMillis();
        // Cleanup runs before the query, so the list is read after it.
        StatRepository.getInstance().cleanUp();
        List<Stat> stats;
        try {
            // A failed query becomes an empty list; nothing is then marked and the uploader sends
            // nothing.
            stats=StatRepository.getInstance().queryStats();
        }catch(Exception e0){
            stats=new ArrayList<>();
            AppLogger.printError(StringDecoder.decode(new byte[]{},new byte[]{}),e0);
        }
        List<String> sessionIds=new ArrayList<>();
        if(stats.isEmpty()){
            long endTime=System.currentTimeMillis();
            long duration=endTime-startTime;
            if(duration>1695363089732L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return stats;
        }
        // One session id is added per stat, and duplicates are kept in the list.
        for(Stat stat:stats){
            sessionIds.add(stat.sessionId);
        }
        StatRepository.getInstance().markSessions(sessionIds);
        long endTime=System.currentTimeMillis();
        long duration=endTime-startTime;
        if(duration>1695363089732L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return stats;
    }

    // Wraps a runnable of the Room invalidation tracker so that exceptions it throws are logged instead of propagated.
    private void hookInvalidationTracker(){
        long startTime=System.currentTimeMillis();
        if(this.trackerHooked){
            long endTime=System.currentTimeMillis();
            long duration=endTime-startTime;
            if(duration>1695363089732L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        else try {
            // The tracker field is found by a decoded name. A missing field, a failed access or a
            // failed cast lands in the catch below, leaving trackerHooked false so the next
            // message tries again.
            InvalidationTracker tracker=StatRepository.getDatabase().getInvalidationTracker();
            Field field=tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            field.setAccessible(true);
            Runnable original=(Runnable)field.get(tracker);
            // A null runnable is left alone and the flag stays false, so the hook is retried
            // later.
            if(original!=null){
                Runnable wrapper=new Runnable(){
                    @Override
                    public void run(){
                        long start=System.currentTimeMillis();
                        try {
                            original.run();
                        }catch(Exception ignored){
                            AppLogger.printError(StringDecoder.decode(new byte[]{},new byte[]{}),ignored);
                        }
                        long end=System.currentTimeMillis();
                        long duration=end-start;
                        if(duration>1695363089732L){
                            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                // Putting the wrapper in the same field makes the tracker run the wrapper in place
                // of the original runnable.
                field.set(tracker,wrapper);
                this.trackerHooked=true;
            }
            long endTime=System.currentTimeMillis();
            long duration=endTime-startTime;
            if(duration>1695363089732L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }catch(Exception ignored){
            AppLogger.printError(StringDecoder.decode(new byte[]{},new byte[]{}),ignored);
            long endTime=System.currentTimeMillis();
            long duration=endTime-startTime;
            if(duration>1695363089732L){
                System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private void dispatchMessage(Message msg){
        long startTime=System.currentTimeMillis();
        Object payload=msg.obj;
        switch(msg.what){
            case MSG_CLEAR:{
                StatRepository.getInstance().clear();
                StatRepository.getInstance().cleanUp();
                StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
                break;
            }
            case MSG_ADD_JSON:{
                // After a retry, msg.obj is a MessageHolder, so the original payload is unwrapped
                // first; the upload and insert branches do the same.
                JSONObject payloadJson=(payload instanceof MessageHolder) ? (JSONObject) ((MessageHolder) payload).payload : (JSONObject)payload;
                // A null or empty list of names removes nothing.
                List eventNames=StatUtils.extractEventNames(payloadJson);
                if(eventNames!=null&&(!eventNames.isEmpty())){
                    StatRepository.getInstance().removeEvents(eventNames);
                    StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{})+eventNames);
                }
                break;
            }
            case MSG_UPLOAD:{
                StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
                int minCount=(payload instanceof MessageHolder) ? (Integer) ((MessageHolder) payload).payload : (Integer)payload;
                int count=0;
                try {
                    count=StatRepository.getInstance().count();
                }catch(Exception e){
                    AppLogger.printError(StringDecoder.decode(new byte[]{},new byte[]{}),e);
                }
                // The flush callback is scheduled whenever any stat is stored, even when the count
                // is below minCount or the upload is skipped further down.
                if(this.callback!=null&&count!=0){
                    this.callback.scheduleFlush(FlushStageListener.PHASE_MIDDLE);
                }
                // Example: count 12 with minCount 10 uploads, and count 7 does not. When count()
                // throws, the count stays 0 and nothing happens.
                if(count!=0&&count>=minCount){
                    IModuleSceneAdService moduleSceneAdService=ServiceLocator.getService(IModuleSceneAdService.class);
                    // When this service flag is set, the upload is skipped and the stats stay
                    // stored for a later request.
                    if(moduleSceneAdService.isDisableAndroidId()){
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{}));
                        break;
                    }
                    try {
                        // runInTransaction(this) calls call(), so collectStats reads the stats and
                        // marks their sessions atomically and returns the list read.
                        List stats=(List)StatRepository.getDatabase().runInTransaction(this);
                        this.uploader.sendStats(stats);
                        StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{})+stats);
                    }catch(SQLiteFullException e2){
                        e2.printStackTrace();
                    }
                }
                break;
            }
            case MSG_ADD_STAT:{
                Stat stat=(payload instanceof MessageHolder) ? (Stat) ((MessageHolder) payload).payload : (Stat)payload;
                try {
                    // A failed insert on a full disk is printed, and the log line below still
                    // runs.
                    StatRepository.getInstance().insert(stat);
                }catch(SQLiteFullException e3){
                    e3.printStackTrace();
                }
                StatUtils.logMessage(StringDecoder.decode(new byte[]{},new byte[]{})+stat);
                break;
            }
            default:{
                break;
            }
        }
        long endTime=System.currentTimeMillis();
        long duration=endTime-startTime;
        if(duration>1695363089732L){
            System.out.println(duration+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // First lock failure retries after 3s; a failure of the retried message ends a transaction still open and retries after 5s.
    private void retryMessage(Message message,SQLiteDatabaseLockedException e){
        long j2=System.currentTimeMillis();
        Object obj=message.obj;
        if(obj instanceof MessageHolder){
            if(((MessageHolder)obj).attempt==1){
                // An open transaction is ended only if one is still in progress, so the delayed
                // resend does not run inside it.
                if(StatRepository.getDatabase().inTransaction()){
                    StatRepository.getDatabase().endTransaction();
                }
                AppLogger.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                Handler obtainMessage=this.handler;
                obtainMessage.sendMessageDelayed(message,5000);
            }
            else{
                j2=System.currentTimeMillis()-j2;
                if(j2>1695363089732L){
                    System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
                throw e;
            }
        }
        else{
            // Wrapping the payload in a holder marks the message as already retried. For example,
            // an insert message carrying a Stat becomes a holder with attempt 1 and that Stat as
            // its payload, which dispatchMessage unwraps.
            MessageHolder messageHolder=new MessageHolder();
            messageHolder.attempt=1;
            messageHolder.payload=obj;
            message.obj=messageHolder;
            AppLogger.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            Handler obtainMessage=this.handler;
            obtainMessage.sendMessageDelayed(message,3000);
        }
        j2=System.currentTimeMillis()-j2;
        if(j2>1695363089732L){
            System.out.println(j2+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Carries the retry count together with the message's original obj, so that a resent message
     * can be told apart from a first send.
     */
    private static class MessageHolder {
        int attempt;
        Object payload;

        MessageHolder(){
        }
    }
}
