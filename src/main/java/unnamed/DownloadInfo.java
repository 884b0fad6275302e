/*
 * A mutable bean whose fields start as null, null and false, so caching is off until
 * setUseCache(true). ApkDownloader uses the url for the request and as the finished-file key, and
 * the file name as the request title.
 */
package unnamed;

/** One APK to download: where from, the name to save it under, and whether a file already saved may be used. */
public class DownloadInfo {
    private String url;
    private String fileName;
    private boolean useCache;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
