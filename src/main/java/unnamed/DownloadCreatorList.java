/*
 * Sends each download event to every creator in the order they were added, while the save file
 * comes from the first creator that returns one. add returns the list, so creators chain after
 * create. ApkDownloader calls the package-private hooks.
 */
package unnamed;

import android.app.DownloadManager;

import com.syvetor.basis.net.download.update.DownloadCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The creators of one download, asked in the order they were added. */
public class DownloadCreatorList {
    private final List<DownloadCreator> creators = new ArrayList<>();

    public static DownloadCreatorList create() {
        return new DownloadCreatorList();
    }

    public DownloadCreatorList add(DownloadCreator creator) {
        creators.add(creator);
        return this;
    }

    /** The file the first creator that names one chooses. */
    File createSaveFile(DownloadInfo info) {
        // If creator A returns null and B returns a file, B's file is used and later creators are
        // not asked.
        for (DownloadCreator creator : creators) {
            File file = creator.createSaveFile(info);
            if (file != null) {
                return file;
            }
        }
        // Null when no creator names a file, as with an empty list.
        return null;
    }

    void onRequest(DownloadManager.Request request) {
        for (DownloadCreator creator : creators) {
            creator.onRequest(request);
        }
    }

    void onStart() {
        for (DownloadCreator creator : creators) {
            creator.onStart();
        }
    }

    void onComplete(DownloadInfo info, File file, long size) {
        // A creator that throws ends the loop, so the creators after it are not told; the other
        // hooks behave the same way.
        for (DownloadCreator creator : creators) {
            creator.onComplete(info, file, size);
        }
    }

    void onError(DownloadInfo info, Throwable error) {
        for (DownloadCreator creator : creators) {
            creator.onError(info, error);
        }
    }
}
