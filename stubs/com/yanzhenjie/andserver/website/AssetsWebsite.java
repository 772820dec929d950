package com.yanzhenjie.andserver.website;

import android.content.res.AssetManager;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * Stand-in for AndServer: a site out of one folder of the app's assets. "/" and any path ending
 * in "/" serve that folder's index.html; the type follows the file's extension.
 */
public class AssetsWebsite implements WebSite {
    private final AssetManager assets;
    private final String folder;

    public AssetsWebsite(AssetManager assets, String folder) {
        this.assets = assets;
        this.folder = folder;
    }

    @Override
    public HttpEntity getBody(String path) throws IOException {
        String name = folder + (path.endsWith("/") ? path + "index.html" : path);
        byte[] bytes;
        try (InputStream in = assets.open(name)) {
            bytes = in.readAllBytes();
        } catch (FileNotFoundException e) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null) {
            return new ByteArrayEntity(bytes, ContentType.APPLICATION_OCTET_STREAM);
        }
        return new ByteArrayEntity(bytes, ContentType.create(type, type.startsWith("text/") ? "UTF-8" : null));
    }
}
