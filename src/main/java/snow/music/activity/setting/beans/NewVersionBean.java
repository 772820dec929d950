package snow.music.activity.setting.beans;

/**
 * The update server's answer to the newest-version query (JSON, read by Gson).
 */
public class NewVersionBean {
    private String versionCode;
    private String versionName;
    /**
     * Stays 0 when the answer has no apkSize.
     */
    private long apkSize;
    /**
     * Gson matches fields to JSON keys by name, so this field keeps its spelling.
     */
    private String updataContent;
    private String apkFile;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public String getUpdataContent() {
        return updataContent;
    }

    public String getApkFile() {
        return apkFile;
    }
}
