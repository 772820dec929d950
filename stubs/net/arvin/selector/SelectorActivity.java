package net.arvin.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in (see SelectorHelper): lists the picture files on the external storage (folders a few
 * levels deep, by name); tapping one returns its absolute path, back returns nothing.
 */
public class SelectorActivity extends Activity {
    private static final List<String> PICTURE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private final List<File> mPictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findPictures(Environment.getExternalStorageDirectory(), 4);
        List<String> names = new ArrayList<>();
        for (File picture : mPictures) {
            names.add(picture.getName());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(mPictures.get(position).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(SelectorHelper.KEY_BACK_PICTURES, paths));
            finish();
        });
        setContentView(listView);
    }

    private void findPictures(File dir, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth < 0) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                findPictures(file, depth - 1);
            } else if (PICTURE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                mPictures.add(file);
            }
        }
    }
}
