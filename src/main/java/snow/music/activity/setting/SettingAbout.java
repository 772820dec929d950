/*
 * Shows the about page: the app version name, a fixed packaging time and an update log read from a
 * raw resource. The base SettingActivity provides the version lookup; onCreate is the only method
 * here and does all the work.
 */
package snow.music.activity.setting;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;

import snow.music.R;

public class SettingAbout extends SettingActivity {

    private TextView tv_edition,tv_update_log;
    private String updateLog;
    private TextView tv_versionDateTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_about);

        tv_edition = findViewById(R.id.tv_edition);
        tv_update_log = findViewById(R.id.tv_update_log);

        // Uses the shared static lookup, so a failed package lookup yields the last cached version
        // name or null, which string concatenation then prints as "null".
        String version = SettingActivity.getVersion(getBaseContext());
        tv_edition.setText(getString(R.string.setting_about_edition)+version);

        //更新时间
        tv_versionDateTime = findViewById(R.id.tv_versionDateTime);
        // The HTML font tag greys out and shrinks only the time part; the label before it comes
        // from a string resource and keeps the default style.
        String dateTime = "<font color='#9E9E9E' size='10dp'>2024-12-31 12:03:21</font>";
        // The resource label and the HTML fragment are concatenated first, so Html.fromHtml parses
        // them as one string.
        tv_versionDateTime.setText(Html.fromHtml(getString(R.string.setting_about_pack_time)+dateTime));

        //读取raw目录下的updatalog文件，返回类型为InputStream
        try (InputStream in = getResources().openRawResource(R.raw.updatalog)) {
            //获取文件的字节数
            int length = in.available();
            //创建byte数组
            byte[] buffer = new byte[length];
            //将文件中的数据读到byte数组中
            in.read(buffer);
            //依据byte数组生成字符串
            updateLog = new String(buffer,"UTF-8");
            //赋值到文本显示框中
            tv_update_log.setText(updateLog);
        } catch (Exception e) {

        }
    }

}
