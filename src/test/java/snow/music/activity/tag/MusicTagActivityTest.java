/*
 * Drives the tag-editing screen under Robolectric against real MP3 files in a temporary folder,
 * then reads the files back with jaudiotagger and checks the music store. Each test builds songs,
 * opens the screen through open, acts on its views, and confirms through save. open serves and
 * scans the folder, then passes the song's path in the intent. The main looper is idled after
 * every click so that posted work and dialogs exist before the next step. The cover tests go
 * through the album-icon menu and pick its entries by list position.
 */
package snow.music.activity.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.ArtworkFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import snow.music.Host;
import snow.music.R;
import snow.music.store.Music;
import snow.music.store.MusicStore;

/**
 * The tag editor as the player's menu opens it (the song's path), over Host.makeSongs.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicTagActivityTest {
    /**
     * A fresh folder per test, so song files and the cover image never carry over from one test to
     * the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The folder is served and scanned before the screen starts, because the screen is handed only
     * a path and the store entries checked later by index come from that scan.
     */
    private Activity open(File song) throws Exception {
        Host.serveMusicFolder(folder.getRoot());
        Host.scanLocalMusic();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicTagActivity.class)
                .putExtra(MusicTagActivity.GET_MUSIC_PATH, song.getPath());
        Activity activity = Robolectric.buildActivity(MusicTagActivity.class, intent).setup().get();
        // setup() runs create through resume; idling afterwards lets work posted to the main
        // looper finish, so the fields hold the file's tags when a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // A small PNG in the folder
    private File picture() throws Exception {
        // An 8 by 8 ARGB bitmap compressed to PNG at quality 100 gives a real image file that
        // jaudiotagger can turn into artwork.
        File cover = folder.newFile("cover.png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return cover;
    }

    // Save, then the confirmation's positive button
    private static void save(Activity activity) {
        activity.findViewById(R.id.ibSave).performClick();
        // This idle is needed so the confirmation dialog exists before getLatestDialog is asked
        // for it; the later idle lets the save finish before the test reads the file.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editedTitleIsSavedIntoTheFileAndTheStore() throws Exception {
        // Index 1 of the made songs is the one titled Harbour Lights, as the first assert checks.
        File song = Host.makeSongs(folder.getRoot()).get(1);
        Activity activity = open(song);
        EditText etTitle = activity.findViewById(R.id.etTitle);
        assertEquals("Harbour Lights", etTitle.getText().toString());

        etTitle.setText("Harbour Nights");
        save(activity);

        // Reading the file again proves the title went into the tag and not only into the view;
        // the store check at index 1 proves the entry was updated as well.
        assertEquals("Harbour Nights", AudioFileIO.read(song).getTag().getFirst(FieldKey.TITLE));
        Music music = MusicStore.getInstance().getAllMusic().get(1);
        assertEquals("Harbour Nights", music.getTitle());
    }

    @Test
    public void removedCoverIsRemovedFromTheFile() throws Exception {
        File song = Host.makeSongs(folder.getRoot()).get(0);
        File cover = picture();
        org.jaudiotagger.audio.AudioFile audioFile = AudioFileIO.read(song);
        // Artwork is written into song 0 directly and committed before the screen opens, so the
        // screen starts with a cover to remove.
        audioFile.getTag().setField(ArtworkFactory.createArtworkFromFile(cover));
        audioFile.commit();
        Activity activity = open(song);

        activity.findViewById(R.id.ivAlbumIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // No view is passed; position and id 2 select the menu entry that removes the cover, as
        // the asserts after saving show.
        menu.getListView().performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        save(activity);

        Tag tag = AudioFileIO.read(song).getTag();
        assertNull(tag.getFirstArtwork());
        // The title still reading Dawn Chorus shows that removing the cover left the other tags in
        // place.
        assertEquals("Dawn Chorus", tag.getFirst(FieldKey.TITLE));
    }

    @Test
    public void savingTheCoverOfAnUntaggedSongFails() throws Exception {
        // makeSong with null for its last three arguments gives the file untagged.mp3, on which
        // the menu's save entry is expected to fail.
        File song = Host.makeSong(new File(folder.getRoot(), "untagged.mp3"), 4, null, null, null);
        Activity activity = open(song);

        activity.findViewById(R.id.ivAlbumIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is the save entry; the expected toast is the save_image string joined
        // directly to the error string, with nothing between.
        assertEquals(activity.getString(R.string.save_image) + activity.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedCoverIsSavedAndAnEmptyTitleFallsBackToTheName() throws Exception {
        File song = Host.makeSongs(folder.getRoot()).get(2);
        File cover = picture();
        Activity activity = open(song);

        activity.findViewById(R.id.ivAlbumIcon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Position 1 starts a picker activity; instead of running it, the test hands back
        // RESULT_OK with the cover's path as a one-item list under key_back_pictures.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("key_back_pictures", new java.util.ArrayList<>(java.util.List.of(cover.getPath()))));
        ((EditText) activity.findViewById(R.id.etTitle)).setText("");
        save(activity);

        assertNotNull(AudioFileIO.read(song).getTag().getFirstArtwork());
        // An empty title is not stored as empty: the store entry at index 2 is expected to fall
        // back to night_train.
        assertEquals("night_train", MusicStore.getInstance().getAllMusic().get(2).getTitle());
    }
}
