/*
 * Appends single lines of text to a file under the app's external files directory. The disk work
 * runs on an IO thread through ThreadUtils.executeByIo, so writeLine returns before anything is
 * written. Instances come from AppLogger.createFileWriter and hold only the file name. Each task
 * fetches the application Context from ServiceLocator. When the file exceeds 256 MiB it is deleted
 * before the next append, so it starts again from empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.BytesUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.File;

public class FileLogWriter {
    /**
     * 256 * 1024 * 1024 is 268,435,456 bytes; the product fits in an int before it is widened to
     * long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String DEFAULT_FILE_NAME
        = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The file name inside the external subdirectory chosen in writeLine; it stays fixed for the
     * writer's lifetime.
     */
    private final String fileName;

    /* package */ FileLogWriter(String fileName) {
        // A null or empty name falls back to a decoded default name.
        if (TextUtils.isEmpty(fileName)) {
            this.fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = fileName;
        }
    }

    /**
     * Each call queues its own background task, and the caller's thread does no file IO. A failure
     * inside the task reaches onFail, which only times itself, so that line is not written and the
     * caller is not told.
     */
    public void writeLine(final String log) {
        long javaEndTime = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long javaEndTime = System.currentTimeMillis();
                // The Context is looked up on every write rather than stored, so a writer created
                // early still works later. When no Context is available, the line is dropped.
                Context context = ServiceLocator.getService(
                        IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    javaEndTime = (System.currentTimeMillis() - javaEndTime);
                    if (javaEndTime > 1695363089811L) {
                        System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                File dirFile = new File(context.getExternalFilesDir(
                        StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                // The size is checked before every append, so once the file is over the limit it
                // is deleted and the new line begins a fresh file.
                long fileSize = BytesUtils.getFileSize(dirFile);
                // Start over once the file grows past the size limit
                if (dirFile.exists() && fileSize > MAX_FILE_SIZE) {
                    BytesUtils.deleteFile(dirFile.getPath());
                }
                // The true flag appends instead of overwriting, and each entry ends with a
                // newline.
                FileIOUtils.writeFileFromString(dirFile,
                        log + "\n", true);
                javaEndTime = (System.currentTimeMillis() - javaEndTime);
                if (javaEndTime > 1695363089811L) {
                    System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long javaEndTime = System.currentTimeMillis();
                javaEndTime = (System.currentTimeMillis() - javaEndTime);
                if (javaEndTime > 1695363089811L) {
                    System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long javaEndTime = System.currentTimeMillis();
                javaEndTime = (System.currentTimeMillis() - javaEndTime);
                if (javaEndTime > 1695363089811L) {
                    System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // No retry and no report; the callbacks here have no effect on the file.
            @Override
            public void onFail(Throwable t) {
                long javaEndTime = System.currentTimeMillis();
                javaEndTime = (System.currentTimeMillis() - javaEndTime);
                if (javaEndTime > 1695363089811L) {
                    System.out.println(javaEndTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long time = (System.currentTimeMillis() - javaEndTime);
        if (time > 1695363089812L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
