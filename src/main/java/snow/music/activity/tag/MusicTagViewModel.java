/*
 * Backs an MP3 tag editor screen: the constructor opens the file at the given path with
 * jaudiotagger, and every other method reads or changes that one MP3File, returning early when
 * opening failed and it is null. getTags and getLinkName fill LiveData for the screen from the
 * ID3v2 tag and from the file name. removeApic edits the tag only in memory, while saveTags asks
 * for confirmation in a dialog and, on confirm, builds an ID3v2.4 tag from the current fields plus
 * the edited values and writes the file, reporting through a TagSaveBean. saveMP3Image exports the
 * embedded cover to a folder on external storage.
 */
package snow.music.activity.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jaudiotagger.audio.mp3.MP3File;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.id3.AbstractID3v2Tag;
import org.jaudiotagger.tag.id3.ID3v24Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.jaudiotagger.tag.images.ArtworkFactory;

import snow.music.R;
import snow.music.dialog.MessageDialog;
import snow.music.util.FileUtil;

/**
 * 音乐标签编辑器 - ViewModel
 */
public class MusicTagViewModel extends ViewModel {
    private static final String TAG = "MusicTagViewModel";
    /**
     * Null when the path was null or the file could not be opened as MP3; isSupport is true only
     * when it was opened.
     */
    private MP3File file;
    private Bitmap mDefaultBitmap;
    private MutableLiveData<MusicTagBean> mTag;
    /**
     * Replaced with a fresh LiveData on each saveTags call; the dialog's confirm handler writes to
     * whichever instance this field holds when the button is pressed.
     */
    private MutableLiveData<TagSaveBean> isSave;
    private MutableLiveData<List<String>> mLinkName;
    private String mPath;
    private boolean isSupport = false;//是否支持mp3标签

    public MusicTagViewModel(Context context, String path) {
        // Decoded once here and handed out by getImg whenever no embedded artwork can be shown.
        mDefaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_player_album_default_icon_big);
        this.mPath = path;
        mTag = new MutableLiveData<>(new MusicTagBean());
        isSave = new MutableLiveData<>(new TagSaveBean());
        mLinkName = new MutableLiveData<>(new ArrayList<String>());
        try {
            // A null path is turned into an exception so it takes the same route as an unreadable
            // file: file stays null and isSupport stays false.
            if (this.mPath == null) {
                throw new Exception(new Throwable("path=null"));
            }
            file = new MP3File(this.mPath);
            isSupport = true;

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 是否支持
     *
     * @return
     */
    public boolean getIsSupport() {
        return isSupport;
    }

    /**
     * 默认图片Bitmap
     *
     * @return
     */
    public Bitmap getDefaultBitmap() {
        return mDefaultBitmap;
    }

    /**
     * 获取Tags
     */
    public MutableLiveData<MusicTagBean> getTags() {
        // Without an opened file or an ID3v2 tag, the LiveData keeps its empty bean.
        if (file == null || file.getID3v2Tag() == null) {
            return mTag;
        }
        // A new bean is built on every call from the first value of each field, so a removal made
        // through removeApic shows up on the next call.
        MusicTagBean tagBean = new MusicTagBean();
        tagBean.title = file.getID3v2Tag().getValue(FieldKey.TITLE, 0);
        tagBean.artist = file.getID3v2Tag().getValue(FieldKey.ARTIST, 0);
        tagBean.album = file.getID3v2Tag().getValue(FieldKey.ALBUM, 0);
        tagBean.lyrics = file.getID3v2Tag().getValue(FieldKey.LYRICS, 0);
        tagBean.year = file.getID3v2Tag().getValue(FieldKey.YEAR, 0);
        tagBean.apic = getImg();
        mTag.setValue(tagBean);
        return mTag;
    }

    /**
     * 保存标签
     */
    public MutableLiveData<TagSaveBean> saveTags(Context context, FragmentManager fm, MusicTagBean tagBean) {
        isSave = new MutableLiveData<>(new TagSaveBean());
        MessageDialog mMessageDialog = new MessageDialog.Builder(context)
                .setMessage(context.getString(R.string.snow_ui_button_save) + context.getString(R.string.tags) + "?")
                .setNegativeButton(R.string.text_multi_select_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling posts nothing, so an observer of the returned LiveData hears
                        // only about confirmed dialogs.
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TagSaveBean tagSaveBean = new TagSaveBean();
                        // Set before any check, so even when there is nothing to save the observer
                        // can tell the user confirmed, with isOk left false.
                        tagSaveBean.isDialogOk = true;
                        dialog.cancel();
                        if (file == null || file.getID3v2Tag() == null || tagBean == null) {
                            isSave.setValue(tagSaveBean);
                            return;
                        }
                        //开始保存更新标签
                        try {
                            // Every field of the existing tag is copied into the new ID3v2.4 tag
                            // first, so frames the editor does not show are kept; the five edited
                            // fields are then overwritten.
                            AbstractID3v2Tag id3v24Tag = new ID3v24Tag();
                            Iterator<TagField> fieldIterator = file.getID3v2Tag().getFields();
                            while (fieldIterator.hasNext()) {
                                id3v24Tag.addField(fieldIterator.next());
                            }
                            id3v24Tag.setField(FieldKey.TITLE, tagBean.title);
                            id3v24Tag.setField(FieldKey.ARTIST, tagBean.artist);
                            id3v24Tag.setField(FieldKey.ALBUM, tagBean.album);
                            id3v24Tag.setField(FieldKey.YEAR, tagBean.year);
                            id3v24Tag.setField(FieldKey.LYRICS, tagBean.lyrics);
                            // Artwork is replaced only when apicPath names an existing file; a
                            // null or empty path keeps whatever artwork the copied fields carry,
                            // including a removal done by removeApic.
                            if (tagBean.apicPath != null) {
                                File img = new File(tagBean.apicPath);
                                if (!tagBean.apicPath.equals("") && img.exists()) {
                                    Artwork artworkNew = ArtworkFactory.getNew();
                                    artworkNew.setFromFile(img);
                                    try {
                                        id3v24Tag.deleteArtworkField();
                                        id3v24Tag.setField(artworkNew);
                                    } catch (Exception e) {
                                        file.getID3v1Tag().deleteArtworkField();
                                        file.getID3v1Tag().setField(artworkNew);
                                    }
                                }
                            }
                            // The new tag replaces the old one on the in-memory MP3File and save()
                            // writes it to disk; any exception in this block ends up in errorMsg
                            // with isOk left false.
                            file.setID3v2Tag(id3v24Tag);
                            file.save();
                            tagSaveBean.isOk = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            tagSaveBean.errorMsg = e.getMessage();
                        }
                        isSave.setValue(tagSaveBean);
                    }
                })
                .build();
        // Not cancelable, so the dialog closes only through one of its two buttons.
        mMessageDialog.setCancelable(false);
        mMessageDialog.show(fm, "save_music_tags");
        return isSave;
    }

    /**
     * 获取图片
     *
     * @return
     */
    private Bitmap getImg() {
        if (file == null) {
            return mDefaultBitmap;
        }
        try {
            // A missing ID3v2 tag makes this call throw, and the catch then returns the default
            // image just as when there is no artwork.
            Artwork artwork = file.getID3v2Tag().getFirstArtwork();
            if (artwork != null) {
                byte[] bytes = artwork.getBinaryData();
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return mDefaultBitmap;
    }

    /**
     * 保存音乐图片<br/>
     * 保存到sdcard/Music/images<br/>
     *
     * @param cover true为覆盖之前的内容
     */
    public String saveMP3Image(boolean cover) {
        //判断这个音频是否存在图片
        if (file == null) {
            return null;
        }
        // A file without an ID3v2 tag has no image to save either.
        if (file.getID3v2Tag() == null || file.getID3v2Tag().getFirstArtwork() == null) {
            return null;
        }
        File mp3File = file.getFile();
        String saveFolder = "sdcard/Music/images";
        // The file extension comes from the artwork's MIME type, for example image/jpeg gives jpg.
        String type = file.getID3v2Tag().getFirstArtwork().getMimeType();
        String imgEx = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        String artist = file.getID3v2Tag().getValue(FieldKey.ARTIST, 0);
        String title = file.getID3v2Tag().getValue(FieldKey.TITLE, 0);
        // The name is "artist - title" when the artist is non-empty, else the title, else the MP3
        // file name without extension; artist A, title B and image/png give sdcard/Music/images/A
        // - B.png.
        String name = "";
        if (!artist.equals("")) {
            name = artist + " - " + title;
        } else {
            name = title;
        }
        if (name.equals("")) {
            name = FileUtil.getFileNameNoEx(mp3File);
        }
        String imgPath = saveFolder + "/" + name + "." + imgEx;
        // Tag values become part of the path, so a name that would resolve outside the images
        // folder, such as one with ../ segments, yields null instead of a write.
        if (!isInsideFolder(new File(saveFolder), new File(imgPath))) {
            return null;
        }
        File imgFile = null;
        //如果已经存在图片文件则直接返回
        if (!cover) {
            imgFile = new File(imgPath);
            if (imgFile.exists()) {
                return imgPath;
            }
        }
        imgFile = new File(saveFolder);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }
        byte[] bytes = file.getID3v2Tag().getFirstArtwork().getBinaryData();
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // On a write failure the stream is closed anyway, the partial file is removed and null is
        // returned, as for the other failures.
        try (FileOutputStream fos = new FileOutputStream(imgPath)) {
            fos.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            new File(imgPath).delete();
            return null;
        }
        return imgPath;
    }

    /**
     * Compares canonical paths, so dot segments and links are resolved first; the appended
     * separator stops a sibling such as images2 from matching images and makes the folder itself
     * not count as inside. An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File target) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 移除Album image<br/>
     * 只是打标记，只有save之后才会移除<br/>
     *
     * @return
     */
    public boolean removeApic() {
        if (file == null || file.getID3v2Tag() == null) {
            return false;
        }
        // Removes the artwork only from the opened file's tag in memory; saveTags copies its
        // fields from this same tag, so the removal is written on the next confirmed save unless a
        // new image is supplied.
        AbstractID3v2Tag id3v2Tag = file.getID3v2Tag();
        id3v2Tag.deleteArtworkField();
        return true;
    }

    /**
     * 通过文件名称获取名字搜索
     *
     * @return
     */
    public MutableLiveData<List<String>> getLinkName() {
        if (file == null) {
            return mLinkName;
        }
        if (file.getFile() == null) {
            return mLinkName;
        }
        // Builds name candidates for a search from the file name: with a dash, each dash-separated
        // part is trimmed and cut at its first dot, so "Artist - Song.mp3" gives Artist and Song.
        mLinkName = new MutableLiveData<>(new ArrayList<String>());
        List<String> nameArray = new ArrayList<>();
        String musicName = file.getFile().getName();
        if (musicName.contains("-")) {
            String[] sArray = musicName.split("-");
            for (int i = 0; i < sArray.length; i++) {
                // A part made only of dots splits into no pieces, so the trimmed part itself is
                // kept instead of indexing an empty array.
                if (sArray[i].trim().split("\\.").length == 0) {
                    nameArray.add(sArray[i].trim());
                } else {
                    nameArray.add(sArray[i].trim().split("\\.")[0]);
                }
            }
        }
        // With no dash, or when the dash split yields no parts, the text before the first dot is
        // used, so "Song.mp3" gives Song.
        if (nameArray.size() == 0) {
            String[] sArray = musicName.split("\\.");
            nameArray.add(sArray[0].trim());
        }
        mLinkName.setValue(nameArray);
        return mLinkName;
    }

    /**
     * 保存标签相对于Dialog的状态
     */
    public class TagSaveBean {
        /**
         * Outcome of one confirmed save: isDialogOk marks that confirm was pressed, isOk that the
         * file was written, and errorMsg holds the exception message on failure.
         */
        public boolean isDialogOk = false;
        public boolean isOk = false;
        public String errorMsg = "";

        public boolean isDialogOk() {
            return isDialogOk;
        }

        public void setDialogOk(boolean dialogOk) {
            isDialogOk = dialogOk;
        }

        public boolean isOk() {
            return isOk;
        }

        public void setOk(boolean ok) {
            isOk = ok;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public void setErrorMsg(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "TagSaveBean{" +
                    "isDialogOk=" + isDialogOk +
                    ", isOk=" + isOk +
                    ", errorMsg='" + errorMsg + '\'' +
                    '}';
        }
    }
}
