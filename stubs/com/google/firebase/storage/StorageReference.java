// Stand-in for Firebase Storage's StorageReference: one stored file, downloaded whole with getBytes.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final String bucketAndPath;

    StorageReference(String bucketAndPath) {
        this.bucketAndPath = bucketAndPath;
    }

    /**
     * The file is read on the calling thread and the returned task is already complete, unlike
     * Firebase, which downloads asynchronously.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = new File(System.getProperty("firebase.storage.dir", "stubs/firebase-storage"), bucketAndPath);
        if (!file.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location: gs://" + bucketAndPath));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException("The maximum allowed size was exceeded: " + file.length()
                    + " > " + maxDownloadSizeBytes + " bytes"));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException("Download failed: " + e.getMessage()));
        }
    }
}
