package snow.music.web.bean;

/**
 * What /apkInfo answers: the app's name, version and description.
 */
public class ApkInfoBean {
    public String name;
    public String version;
    public String content;

    @Override
    public String toString() {
        // A null field shows as "null".
        return "ApkInfoBean{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
