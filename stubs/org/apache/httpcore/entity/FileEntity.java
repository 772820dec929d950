package org.apache.httpcore.entity;

import java.io.File;

/**
 * Stand-in for AndServer's repackaged httpcore: a file as a response body (httpcore 4.4's).
 */
public class FileEntity extends org.apache.http.entity.FileEntity {

    public FileEntity(File file) {
        super(file);
    }
}
