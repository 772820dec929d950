/*
 * Edits the tag fields and cover picture of one audio file. onCreate works out the file path and a
 * music store ID from the launching intent, either from its extras or from a viewed URI, then
 * builds a MusicTagViewModel for that path and fills the edit fields whenever its tags LiveData
 * emits. The cover is kept in three fields: nowApicBitmap is what the preview shows, while
 * setApicBitmap and setApicPath hold a newly picked picture that saveTag passes to the view model.
 * On a successful save, title, album and artist are also copied into the MusicStore entry for the
 * found ID before the screen closes.
 */
package snow.music.activity.tag;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.arvin.selector.SelectorHelper;

import org.wlf.filedownloader.base.Log;

import snow.music.R;
import snow.music.SongOperate;
import snow.music.activity.BaseActivity;
import snow.music.databinding.ActivityEditTagBinding;
import snow.music.dialog.MessageDialog;
import snow.music.store.Music;
import snow.music.store.MusicStore;
import snow.music.util.FileUtil;

public class MusicTagActivity extends BaseActivity {
    /**
     * 跳转时传入，文件的路径，如果没有就判断是否从第三方而来
     */
    public static final String GET_MUSIC_PATH = "get_music_path";
    /**
     * 跳转时传入，传递的音乐ID，用于更新应用中音乐的信息
     */
    public static final String GET_MUSIC_ID = "get_music_id";
    /**
     * 日志的标签
     */
    private static final String TAG = "MusicTagActivity";
    /**
     * Request code handed to the picture selector and matched again in onActivityResult.
     */
    private static final int GET_PHOTO_IMAGE = 0;
    /**
     * Bitmap the preview currently shows: the tag's picture, a picked image, or the default after
     * removal; viewImage displays this one.
     */
    private Bitmap nowApicBitmap;
    /**
     * Picture chosen to be written on save; stays null when nothing was picked or after a removal.
     */
    private Bitmap setApicBitmap;
    /**
     * 当前的bitmap对应的路径
     */
    private String setApicPath = "";
    private ActivityEditTagBinding mBinding;
    private MusicTagViewModel musicTagViewModel;
    /**
     * Store ID of this file's entry; zero means none is known, and saveTag then leaves the store
     * alone.
     */
    private long musicId = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_edit_tag);

        //获取传递的文件路径
        String path = "";

        final Intent intent = getIntent();

        if (intent!=null){
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null){

                // Null when the extra is missing, which sends the code into the URI fallback
                // below.
                path = bundle.getString(GET_MUSIC_PATH);
                try{
                    // The ID arrives as a string; an empty string passes isDigitsOnly but fails
                    // parseInt, and that or any other exception here leaves musicId at zero.
                    // parseInt also limits the value to the int range although the field is long.
                    String musicIdStr = bundle.getString(GET_MUSIC_ID);

                    //如果你有传回来，就无所谓了
                    if (TextUtils.isDigitsOnly(musicIdStr)){
                        musicId = Integer.parseInt(musicIdStr);
                    }
                }catch (Exception e){
                    //自定义的无音乐ID
                    Log.e(TAG,"是第三方打开，找不到id");
                }

            }

            //如果传过来的是空，则说明是第三方应用打开
            if (bundle == null || path == null) {

                final String action = intent.getAction();
                final String type = intent.getType();

                // An ACTION_VIEW intent or any intent carrying a MIME type qualifies; the URI is
                // resolved to a file path, and if that gives an empty string the URI's own path is
                // used.
                if (Intent.ACTION_VIEW.equals(action) || type != null) {
                    final Uri uri = intent.getData();
                    path = FileUtil.getRealPathFromURI(this, uri);

                    if (path.equals("") && uri!=null){
                        path = uri.getPath();
                    }
                }
            }

            //如果只传了path，找不到musicId,就尝试去把Id拿来
            if (musicId==0 && path!=null && path.equals("") == false){
                MusicStore musicStore = MusicStore.getInstance();

                Uri uri = SongOperate.getFileContentUri(getBaseContext(),new File(path));
                if (uri!=null){
                    musicId = musicStore.getId("content://media" + uri.getPath());
                    Log.e(TAG,uri.getPath()+"寻找到id："+musicId);
                }
            }
        }

        //初始化界面的相关内容
        initViewModel(path);
        // Copied into a final local so the anonymous observer can capture it.
        final String finalPath = path;
        musicTagViewModel.getTags().observe(this, new Observer<MusicTagBean>() {
            @Override
            public void onChanged(MusicTagBean tagBean) {
                //声明一个标题
                String title = tagBean.title;
                //如果标签中没有标题，则使用文件名
                if (title.equals("") && finalPath != null) {
                    File file = new File(finalPath);
                    if (file.getName().split("\\.").length > 0) {
                        title = file.getName().split("\\.")[0];
                    }
                }
                mBinding.tvTitle.setText(title);
                mBinding.etTitle.setText(tagBean.title);
                mBinding.etArtist.setText(tagBean.artist);
                mBinding.etAlbum.setText(tagBean.album);
                mBinding.etYear.setText(tagBean.year);
                mBinding.etLyrics.setText(tagBean.lyrics);
                mBinding.ivAlbumIcon.setImageBitmap(tagBean.apic);
                // Kept so viewImage previews the picture from the tags.
                nowApicBitmap = tagBean.apic;
            }
        });
    }

    /**
     * 初始化界面的相关内容
     *
     * @param path string
     */
    private void initViewModel(String path) {
        // Must run before the observer in onCreate is added, since that reads musicTagViewModel.
        musicTagViewModel = new MusicTagViewModel(this,path);

        //如果不支持，则显示提示框
        if (musicTagViewModel.getIsSupport() == false) {
            String mes = getString(R.string.music_tags_not_support);

            //如果是因为找不到文件
            if (path != null) {
                if (new File(path).exists() == false) {
                    mes = getString(R.string.snow_error_file_not_found);
                }
            }

            MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                    .setMessage(mes).setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    }).setHideNegativeButton(true).build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "musicTagImageSave");
        }
    }

    /**
     * 保存标签
     * @param view view
     */
    public void saveTag(View view){
        // The bean is built from the current edit texts; apic stays null and apicPath empty unless
        // a picture was picked since the screen opened or since the last removal.
        MusicTagBean tagBean = new MusicTagBean();
        tagBean.title = mBinding.etTitle.getText().toString();
        tagBean.artist = mBinding.etArtist.getText().toString();
        tagBean.album = mBinding.etAlbum.getText().toString();
        tagBean.year = mBinding.etYear.getText().toString();
        tagBean.lyrics = mBinding.etLyrics.getText().toString();
        tagBean.apic = setApicBitmap;
        tagBean.apicPath = setApicPath;
        musicTagViewModel.saveTags(this,getSupportFragmentManager(),tagBean).observe(this, new Observer<MusicTagViewModel.TagSaveBean>() {
            @Override
            public void onChanged(MusicTagViewModel.TagSaveBean tagSaveBean) {
                // Nothing happens unless isDialogOk is set; isOk then chooses between updating the
                // store and closing, or showing the error message in a dialog that stays open
                // until confirmed.
                if (tagSaveBean.isDialogOk){
                    if (tagSaveBean.isOk){
                        //更新音乐的信息
                        MusicStore musicStore = MusicStore.getInstance();
                        // Skipped when no ID was found or the store entry is missing; the file's
                        // tags are still saved and the screen still closes.
                        if (musicId!=0 && musicStore!=null){
                            Music music = musicStore.getMusic(musicId);
                            if (music!=null){
                                Log.e(TAG,music.toString());

                                // An empty title falls back to the entry's name, while an empty
                                // album or artist leaves the stored value as it was.
                                if (tagBean.title.equals("")==false){
                                    music.setTitle(tagBean.title);
                                }else{
                                    music.setTitle(music.getName());
                                }
                                if (tagBean.album.equals("")==false){
                                    music.setAlbum(tagBean.album);
                                }
                                if (tagBean.artist.equals("")==false){
                                    music.setArtist(tagBean.artist);
                                }
                                if (tagBean.title.equals("")==false && tagBean.artist.equals("")==false){
                                }

                                // Writes the changed entry back to the store so the new values
                                // replace the old ones.
                                musicStore.putMusic(music);
                            }
                        }

                        Toast.makeText(getBaseContext(), getString(R.string.snow_ui_button_save)+getString(R.string.succeed),Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                                .setMessage(getString(R.string.snow_ui_button_save)+getString(R.string.error) +":"+tagSaveBean.errorMsg)
                                .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                                .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .setHideNegativeButton(true).build();
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "musicTagSaveError");
                    }
                }
            }
        });
    }

    /**
     * 点击返回键退出界面
     *
     * @param view view
     */
    public void finishSelf(View view) {
        finish();
    }

    /**
     * 设置专辑图片
     * @param view view
     */
    public void imgSetting(View view){
        // onClick below maps item positions 0 to 3 to view, replace, remove and save, in this
        // order, so the array and the switch must change together.
        final String[] strings = {
                getString(R.string.view_picture),
                getString(R.string.replace_image),
                getString(R.string.remove_image),
                getString(R.string.save_image)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.music_tags_image_title))
                .setItems(strings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    //查看图片
                    case 0:
                        viewImage();
                    break;
                    //更换图片
                    case 1:
                        // Opens the picture selector with GET_PHOTO_IMAGE; the chosen file comes
                        // back through onActivityResult.
                        SelectorHelper.selectPicture(MusicTagActivity.this,false,false, GET_PHOTO_IMAGE);
                    break;
                    //移除图片
                    case 2:
                        // Removing the cover marks it in the view model; the preview then shows
                        // the default bitmap, and an image picked earlier is dropped too.
                        boolean removed = musicTagViewModel.removeApic();
                        if (removed){
                            setApicBitmap = null;
                            setApicPath = "";
                            nowApicBitmap = musicTagViewModel.getDefaultBitmap();
                            mBinding.ivAlbumIcon.setImageBitmap(nowApicBitmap);
                            Toast.makeText(getBaseContext(), strings[2]+getString(R.string.succeed),Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(getBaseContext(), strings[2]+getString(R.string.fail),Toast.LENGTH_SHORT).show();
                        }
                    break;
                    //保存图片
                    case 3:
                        saveTagImage();
                    break;
                }
            }
        }).setNegativeButton(getString(R.string.sleep_timer_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.show();
        // The window only exists once show has run, so the background is set afterwards.
        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
    }

    /**
     * 保存图片
     */
    private void saveTagImage() {
        // A null return means the picture could not be saved; otherwise it is the written file's
        // path, shown to the user in a confirm dialog.
        String savedPath = musicTagViewModel.saveMP3Image(false);
        if (savedPath == null) {
            Toast.makeText(getBaseContext(), getString(R.string.save_image)+getString(R.string.error),Toast.LENGTH_SHORT).show();
        } else {
            MessageDialog dialog = new MessageDialog.Builder(getApplicationContext())
                    .setMessage(getString(R.string.save_image) +getString(R.string.succeed) +"\n"+ getString(R.string.menu_item_detailed_path) +":"+ savedPath)
                    .setPositiveTextColor(getResources().getColor(R.color.snow_ui_textColor))
                    .setPositiveButton(getString(R.string.know), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    }).setHideNegativeButton(true).build();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "musicTagImageSave");
        }
    }

    /**
     * 浏览图片
     */
    private void viewImage(){
        // Does nothing when no cover bitmap is held.
        if (nowApicBitmap!=null){
            final Dialog dialog = new Dialog(this, R.style.mydialog);

            dialog.setContentView(R.layout.dialog_preview);

            final ZoomImageView previewImageView = dialog.findViewById(R.id.ivAlbumIcon);
            ImageButton ibCancel = dialog.findViewById(R.id.ibCancel);

            ibCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            // The window is stretched to the full screen and made transparent so only the zoomable
            // picture and the close button show.
            dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            previewImageView.setImageBitmap(nowApicBitmap);
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for the picture request is handled; the selector returns paths
        // in the key_back_pictures list, and only the first is used.
        if (requestCode == GET_PHOTO_IMAGE && resultCode == RESULT_OK) {
            ArrayList<String> backPics = null;
            if (data != null){
                 backPics = data.getStringArrayListExtra("key_back_pictures");
            }
            if (backPics!=null){
                if (!backPics.isEmpty()){
                    final String path = backPics.get(0);

                    // The path is recorded only once the picture decodes, so a file that is
                    // missing or no picture is never saved; the stream is closed either way.
                    try (InputStream input = new FileInputStream(path)) {

                       Bitmap bmpSource = BitmapFactory.decodeStream(input);

                       // A file that doesn't decode as a picture yields null and only shows an
                       // error; the stored path and bitmaps stay as they were.
                       if (bmpSource==null){
                           Toast.makeText(getBaseContext(), getString(R.string.error),Toast.LENGTH_SHORT).show();
                       }else{
                           this.setApicPath = path;
                           setApicBitmap = bmpSource;
                           nowApicBitmap = bmpSource;
                           mBinding.ivAlbumIcon.setImageBitmap(setApicBitmap);
                       }
                    } catch (IOException e) {
                        // A missing or unreadable file lands here and leaves the current cover
                        // unchanged.
                        e.printStackTrace();
                        Toast.makeText(getBaseContext(), getString(R.string.error),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    public void getLinkName(final View view){
        // Each call observes the suggested names again; when they arrive a dialog lists them, and
        // the ID of the tapped link button decides whether the title, artist or album field
        // receives the chosen one.
        musicTagViewModel.getLinkName().observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                final String items[] = strings.toArray(new String[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle(getString(R.string.music_tags_naming_filling))
                        .setItems(items, (dialog, which) -> {
                            // Any other button ID leaves all fields unchanged.
                            if (view.getId() == R.id.ibTitleLink) {
                                TextView textView = findViewById(R.id.etTitle);
                                textView.setText(items[which]);
                            } else if (view.getId() == R.id.ibArtistLink) {
                                TextView textView = findViewById(R.id.etArtist);
                                textView.setText(items[which]);
                            } else if (view.getId() == R.id.ibAlbumLink) {
                                TextView textView = findViewById(R.id.etAlbum);
                                textView.setText(items[which]);
                            }
                        }).setNegativeButton(getString(R.string.sleep_timer_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                AlertDialog alertDialog = builder.show();
                // Background set after show, as in imgSetting, once the window exists.
                alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_my_dialog);
            }
        });
    }
}
