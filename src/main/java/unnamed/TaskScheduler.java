/*
 * Runs a task on a repeating Handler timer: the first tick waits initialDelay, and each later tick
 * waits interval. Whether that first delayed run has happened is stored in PrefsStore, so once it
 * has, start goes straight to the interval cadence, even in a new process. schedule stores the
 * task and timings, then calls start; stop cancels every pending message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreContext;

class TaskScheduler {

    private static final int MSG_RESET = 0;

    private static final int MSG_START = 1;

    private static final int MSG_CONTINUE = 2;

    private static final int MSG_TICK = 3;

    private Handler handler;

    private long initialDelay;

    private long interval;

    /**
     * True while no tick chain is running; start posts only when it is true, so repeated start
     * calls never create parallel chains.
     */
    private boolean idle;

    private boolean reported;

    private PrefsStore prefs;

    private Runnable task;

    public TaskScheduler() {
        // A Handler built without a Looper binds to the constructing thread's Looper, so ticks run
        // on that thread, and that thread must have a Looper.
        this.handler = new TimerHandler();
        this.prefs = new PrefsStore(AdCoreContext.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.reported = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        this.idle = true;
    }

    void stop(){
        long currentTime = System.currentTimeMillis();

        handler.removeCallbacksAndMessages(null);

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        idle = true;

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089226L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    void start(){
        long currentTime = System.currentTimeMillis();

        // Example: with initialDelay 5000 and interval 60000, the first start ever ticks at 5 s
        // and then every 60 s; once reported, a later start first ticks at 60 s.
        if (idle) {
            if (!reported) {
                handler.sendEmptyMessage(MSG_START);
            } else {
                handler.sendEmptyMessage(MSG_CONTINUE);
            }
        }

        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        idle = false;

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089226L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    void schedule(Runnable task, long initialDelay, long interval){
        long currentTime = System.currentTimeMillis();

        this.task = task;
        this.initialDelay = initialDelay;
        this.interval = interval;
        start();

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089226L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    void runTask(){
        long currentTime = System.currentTimeMillis();

        // Stopping first cancels any pending tick, and the scheduler then stays idle until start
        // is called again.
        stop();
        task.run();
        if (!reported) {
            markReported();
        }

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089226L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    private void markReported(){
        long currentTime = System.currentTimeMillis();

        reported = true;
        prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        AppLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        long currentTime2 = System.currentTimeMillis();

        if(currentTime2 - currentTime > 1695363089226L) {

            System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }

    private class TimerHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            long currentTime = System.currentTimeMillis();

            switch (msg.what) {
                case MSG_RESET: {
                    removeMessages(MSG_TICK);
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
                }
                case MSG_START: {
                    Message message = Message.obtain();
                    message.what = MSG_TICK;
                    message.arg1 = (int) initialDelay;
                    this.sendMessageDelayed(message, initialDelay); // 开始的时候有个延迟
                    break;
                }
                case MSG_CONTINUE: {
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
                }
                case MSG_TICK: {
                    task.run();
                    // the first tick after MSG_START carries the initial delay in arg1
                    if (msg.arg1 == (int) initialDelay) {
                        // Empty messages carry arg1 0, so if initialDelay is 0 every tick matches
                        // and markReported writes prefs each time.
                        markReported();
                    }
                    // Each re-arm reads the current interval, so a new interval given to schedule
                    // takes effect from the next tick.
                    sendEmptyMessageDelayed(MSG_TICK, interval);
                    break;
                }
            }

            long currentTime2 = System.currentTimeMillis();

            if(currentTime2 - currentTime > 1695363089226L) {

                System.out.println((currentTime2 - currentTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));

            }

        }
    }
}
