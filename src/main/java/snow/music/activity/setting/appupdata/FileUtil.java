/*
 * Turns a byte count into a short size string, dividing by 1024 per unit step and printing two
 * decimals from K upward.
 */
package snow.music.activity.setting.appupdata;

public class FileUtil {

    /**
     * 文件大小转化
     *
     * @param fileSize 文件大小（字节）
     * @return 带单位的大小
     */
    public static String formatFileSize(long fileSize) {
        if (fileSize > 0) {
            double doubleSize = fileSize;
            double kiloByte = doubleSize / 1024;
            if (kiloByte < 1) {
                if (kiloByte > 0) {
                    // Example: 500 bytes gives 500Byte, while 1536 bytes gives kiloByte 1.5 and
                    // prints 1.50K; zero and negative sizes return 0K below.
                    return fileSize + "Byte";
                }
            }
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                return String.format("%.2f", kiloByte) + "K";
            }
            double gigaByte = megaByte / 1024;
            if (gigaByte < 1) {
                return String.format("%.2f", megaByte) + "M";
            }
            double teraByte = gigaByte / 1024;
            if (teraByte < 1) {
                return String.format("%.2f", gigaByte) + "G";
            }
            return String.format("%.2f", teraByte) + "T";
        }
        return "0K";
    }
}
