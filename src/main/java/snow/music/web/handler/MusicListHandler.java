/*
 * Returns the local music list as JSON, together with the device name and a hint. The list comes
 * from the MusicStore singleton and is wrapped in a WirelessMusicBean.
 */
package snow.music.web.handler;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.yanzhenjie.andserver.RequestHandler;

import java.io.IOException;
import java.util.List;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.entity.StringEntity;
import org.apache.httpcore.protocol.HttpContext;

import snow.music.bean.WirelessMusicBean;
import snow.music.store.Music;
import snow.music.store.MusicList;
import snow.music.store.MusicStore;

public class MusicListHandler implements RequestHandler{

    @Override
    public void handle(HttpRequest httpRequest, HttpResponse httpResponse, HttpContext httpContext) throws HttpException, IOException {
        // The device name joins Build.BRAND and Build.MODEL with a space.
        String hint="", deviceName= Build.BRAND+" "+Build.MODEL;
        List<Music> musicList;

        MusicList localMusicList = MusicStore.getInstance().getLocalMusicList();
        musicList = localMusicList.getMusicElements();
        Log.e("File", " "+musicList.size());
        // The hint stays an empty string unless the list is empty. In that case it asks the user
        // to check that songs were added on the server.
        if(musicList.size()==0)
            hint="服务端中的音乐为空，请检查服务端是否搜索添加了歌曲！";

        Gson gson=new Gson();
        WirelessMusicBean wirelessMusicBean=new WirelessMusicBean(deviceName, hint, musicList);
        String content=gson.toJson(wirelessMusicBean);
        StringEntity entity=new StringEntity(content,"utf-8");
        httpResponse.setEntity(entity);
        httpResponse.setHeader("Content-Type", "application/json;chartset=utf-8");
    }
}
