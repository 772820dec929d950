/*
 * Shares one local file over an embedded HTTP server that runs while this screen is open. On
 * creation, initFile resolves a file path from the incoming view or send intent. If a path is
 * found, upAddress starts an AndServer on the device's local IP and a stored port, and shows the
 * link and a QR code for it; otherwise the screen closes. The server serves pages from assets
 * under web/FileShare, plus the /fileDownload and /fileInfo handlers. Saving a new port calls
 * upAddress again, which shuts down the running server before building a new one, and onDestroy
 * shuts it down.
 */
package snow.music.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.king.zxing.util.CodeUtils;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;
import com.yanzhenjie.andserver.website.AssetsWebsite;
import com.yanzhenjie.andserver.website.WebSite;

import java.io.File;
import java.net.InetAddress;

import okhttp3.WebSocket;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.dialog.MessageDialog;
import snow.music.util.FileUtil;
import snow.music.web.handler.FileShareDownloadHandler;
import snow.music.web.handler.FileShareInfoHandler;
import snow.music.web.utils.NetUtils;
import snow.player.util.SharedUtil;

public class FileShareDownloadActivity extends  BaseActivity {

    private static final String TAG = "AppUpdataActivity";
    /**
     * Only the starting value; upAddress replaces it with the port stored under
     * web_port_file_share, which also defaults to 8070.
     */
    int port = 8070;
    /**
     * Static, and set only by initFile; a null or empty value at the end of initFile closes the
     * screen instead of starting the server.
     */
    public static String path; //要分享的文件路径
    TextView tvFileName ;
    TextView tvFileSize;

    /**
     * Stays null until upAddress runs, which is what testWeb checks before opening a browser.
     */
    private InetAddress inetAddress;
    /**
     * Kept so that a port change can restart the server and onDestroy can stop it.
     */
    private Server mServer;
    WebSocket webSocket;
    TextView tv_web_state;
    /**
     * Assigned only after initFile has run, so it is not yet this activity while the server is
     * first being started.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_file_download);
        TextView title;
        title=  findViewById(R.id.title);
        tv_web_state=findViewById(R.id.tv_web_state);
        tvFileName = findViewById(R.id.tvFileName);
        tvFileSize = findViewById(R.id.tvFileSize);

        title.setText( getString(R.string.menu_item_share_file));
        initFile();

        context=this;
    }



    /**
     * Does nothing at all unless the action is ACTION_VIEW or the intent has a MIME type; in that
     * case no server starts and the screen stays open with empty fields.
     */
    private  void initFile(){
        Intent intent = getIntent();
        String action = intent.getAction();
        String type  = intent.getType();
        //判断如果是web通过视图选中的文件进入该界面
        if (Intent.ACTION_VIEW.equals(action)||type != null) {
            Uri uri = intent.getData();;
            path = FileUtil.getRealPathFromURI(this, uri);
            // When getRealPathFromURI gives a non-null result, it is still replaced by the raw Uri
            // path, and the content-resolver lookup is used only if no file exists at that path; a
            // null result leaves path null here.
            if (path != null && uri != null ) {
                path = uri.getPath();
                //文件不存在
                if(!new File(path).exists()){
                    if(path!= null&&!path.equals("")){
                        //此方法可以根据Uri返回文件的绝对路径
                        path = SongOperate.getFilePathFromContentUri(uri,getContentResolver());
                    }
                }
            }
            //判断如果是通过分享进入该界面
            if (intent.getAction()!= null && intent.getAction().equals(Intent.ACTION_SEND)) {
                // This branch runs after the view branch, so a non-null EXTRA_STREAM overrides any
                // path found there.
                Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (fileUri != null ) {
                    path = fileUri.getPath();
                    //文件不存在
                    if(!new File(path).exists()){
                        if(path!= null&&!path.equals("")){
                            //此方法可以根据Uri返回文件的绝对路径
                            path = SongOperate.getFilePathFromContentUri(fileUri, getContentResolver());
                        }
                    }
                }
            }
            //如果得到了文件路径开启WEB服务，否则关闭该界面
            if(path!= null&&!path.equals("")) {
                //从路径中获取文件
                File file = new File(path);
                // The server is started before the size and name are shown, so a server failure
                // does not stop those fields from filling.
                upAddress(); //获取服务器ip 和端口（端口可设置）
                tvFileSize.setText(SongOperate.getFileSize(path));//得到文件大小
                tvFileName.setText(file.getName()); //获取文件名

            }else{
                //该文件不存在
                Toast.makeText(getBaseContext(), getString(R.string.menu_item_detailed_path)+getString(R.string.error), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    //更新地址（包括二维码的地址。 端口号等）
    private void upAddress(){
        TextView tv_web_link=  findViewById(R.id.tv_web_link);
        inetAddress = NetUtils.getLocalIPAddress();//获取ip地址
        port = SharedUtil.getInt(this, "web_port_file_share", 8070);//获取服务器端口
        // The QR code encodes the same address as the link text, at 300 pixels, with the
        // file-share icon passed as its logo bitmap.
        ImageView imageView = findViewById(R.id.icon);
        // InetAddress 的字符串形式以 "/" 开头
        String address = "http:/" + inetAddress + ":" + port;
        tv_web_link.setText(getString(R.string.web_link)+": "+address);
        Bitmap qrBitmap = CodeUtils.createQRCode(address,300, BitmapFactory.decodeResource(getBaseContext().getResources(), R.mipmap.ic_file_share));
        imageView.setImageBitmap(qrBitmap);
        try {
            // Shutting down first makes a second call, such as after a port change, replace the
            // old server instead of leaving it bound to the old port.
            if(mServer!= null){
                //重新启动
                mServer.shutdown();
            }
            Log.e(TAG, " "+port);
            Server.Builder builder = AndServer.serverBuilder();
            builder.inetAddress(inetAddress);
            builder.port(port);

            WebSite webSite = new AssetsWebsite(getAssets(), "web/FileShare");
            builder.website(webSite);
            builder.registerHandler("/fileDownload", new FileShareDownloadHandler());//文件下载接口
            builder.registerHandler("/fileInfo", new FileShareInfoHandler());
            builder.listener(new Server.ServerListener() {
                @Override
                public void onStarted() {
                    // 服务器的启动回调
                    Log.e(TAG, "服务器启动完成……");
                    // The state change is posted to the TextView so that it runs on the UI thread,
                    // whichever thread the server calls back on.
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state)+":"+getString(R.string.started));
                        }
                    });
                }

                @Override
                public void onStopped() {
                    // 服务器的停止回调
                    Log.e(TAG, "服务器已停止……");
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state)+":"+getString(R.string.stopped));
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    // 服务器错误回调，在界面上显示错误信息
                    Log.e(TAG, "服务器发生错误，错误信息：" + e.getMessage());
                    tv_web_state.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_web_state.setText(getString(R.string.state)+":"+getString(R.string.error)+ e.getMessage());
                        }
                    });
                }
            });

            mServer = builder.build();
            mServer.startup();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the orientation column for the given Uri and returns -1 unless the query yields
     * exactly one row; otherwise it returns that row's integer value.
     */
    public static int getOrientation(Context context, Uri photoUri) {
        Cursor cursor = context.getContentResolver()
                .query(photoUri, new String[]{"orientation"}, null, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    /**
     * Click handler that opens a dialog prefilled with the stored port, defaulting to 8070.
     */
    public void setPort(View view){
        View setview = LayoutInflater.from(this).inflate(R.layout.dialog_serverset, null);
        EditText editport = setview.findViewById(R.id.server_port);
        Button ensureBtn = setview.findViewById(R.id.server_ok);

        editport.setText(String.valueOf(SharedUtil.getInt(getApplicationContext(), "web_port_file_share", 8070)));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(setview);

        final AlertDialog dialog = builder.show();

        ensureBtn.setOnClickListener(new View.OnClickListener() {

            private int mServerPort;

            @Override
            public void onClick(View view) {

                String port = editport.getText().toString();
                // Only a four-character entry is accepted, e.g. "8080"; "80" or "12345" just show
                // the input error toast and leave the dialog open.
                if (port.length() == 4){
                    mServerPort = Integer.parseInt(port);
                    SharedUtil.putInt(getBaseContext(), "web_port_file_share", mServerPort);
                    dialog.dismiss();
                    // Restarts the server on the saved port and refreshes the link and QR code.
                    upAddress();
                }else {
                    Toast.makeText(getBaseContext(),getString(R.string.input_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //点击返回退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the exit confirmation instead of finishing at once.
            exit();
        }
        return false;
    }

    private void exit(){
        MessageDialog dialog1 = new MessageDialog.Builder(this)
                .setMessage(getString(R.string.is_out))
                .setPositiveTextColor(Color.RED)
                .setPositiveButtonClickListener((dialog, which) -> {
                    // Result code 2 is reported to the calling screen just before this one closes.
                    setResult(2);
                    finish();
                })
                .build();
        dialog1.show(getSupportFragmentManager(),"is_out_download_app");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the server here releases its port once the screen is gone.
        if (mServer != null) {
            Log.e(TAG, "web服务关闭");
            mServer.shutdown();
        }
    }

    public void finishView(View view){
        exit();
    }

    public void testWeb(View view){
        if(inetAddress != null) {
            Uri uri = Uri.parse("http:/" + inetAddress + ":" + port);   //指定网址
            Intent it = new Intent(Intent.ACTION_VIEW, uri);           //指定Action
            startActivity(it);                                       //执行动作
        }else{
            // Reached only if upAddress never ran, i.e. no file path was resolved.
            Toast.makeText(this,getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }
}
