package snow.music.web.utils;

/**
 * The folder that the upload and delete handlers work in. Nothing sets it, as nothing registers
 * those handlers.
 */
public class FileUtils {
    /**
     * Null until assigned. As a static, it holds one folder for the whole process.
     */
    public static String fileDirectory;
}
