/*
 * Tests ApkDownloader against Robolectric's DownloadManager shadow. A DownloadInfo plus a creator
 * list of save path, finish handling and a progress listener must become one enqueued request with
 * the expected title and destination. Completion is simulated by marking that request successful
 * and broadcasting ACTION_DOWNLOAD_COMPLETE with its id. After that the finished file is looked up
 * by URL and the listener's calls are checked in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.syvetor.basis.net.download.update.FinishCreator;
import com.syvetor.basis.net.download.update.ProgressCreator;
import com.syvetor.basis.net.download.update.SavePathCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** An APK download goes to the DownloadManager with its title and path; its completion is recorded and heard. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
    private static final String URL = "http://127.0.0.1/game.apk";

    @Test
    public void downloadIsEnqueuedAndItsCompletionRecorded() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        DownloadInfo info = new DownloadInfo();
        info.setUrl(URL);
        info.setFileName("game");
        // Each creator adds one concern to the download, and the listener records every callback
        // as a string so that their order can be asserted.
        ApkDownloader.getInstance().download(info, DownloadCreatorList.create()
                .add(new SavePathCreator("games"))
                .add(new FinishCreator())
                .add(new ProgressCreator(new DownloadListener() {
                    @Override
                    public void onStart() {
                        heard.add("start");
                    }

                    @Override
                    public void onProgress(long total, long current) {
                        heard.add(current + "/" + total);
                    }

                    @Override
                    public void onComplete(File file) {
                        heard.add(file.getName());
                    }

                    @Override
                    public void onError(Throwable error) {
                        heard.add("error");
                    }
                })));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        // The expected destination is the games save directory with .apk appended to the file
        // name, so game becomes game.apk.
        File file = new File(SavePathCreator.getSaveDir("games"), "game.apk");
        assertEquals("game", shadowOf(request).getTitle().toString());
        assertEquals(Uri.fromFile(file), shadowOf(request).getDestination());
        // No file counts as finished for the URL until the completion broadcast has been handled.
        assertNull(ApkDownloader.getInstance().getFinishedFile(URL));

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(request).setTotalSize(100);
        // The shadow numbers enqueued requests from 0, so id 0 names the only request.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The completion receiver runs on the main looper, so the looper must be idled before the
        // results are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(file, ApkDownloader.getInstance().getFinishedFile(URL));
        // The listener hears start, then one progress call with the total size 100 as both current
        // and total, then completion with the file name, and no error.
        assertEquals(List.of("start", "100/100", "game.apk"), heard);
    }
}
