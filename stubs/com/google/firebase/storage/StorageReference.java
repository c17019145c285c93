// Stand-in for Firebase Storage's StorageReference (see FirebaseStorage): a path under the app's
// files folder; uploads copy the content there and finish at once.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * Returns a finished Task<Void>. The real call returns an UploadTask that completes later.
     */
    public Task<Void> putFile(Uri uri) {
        File file = file();
        file.getParentFile().mkdirs();
        try (InputStream in = context().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        File file = file();
        return file.exists() ? Tasks.forResult(Uri.fromFile(file))
                : Tasks.forException(new IllegalStateException("Object does not exist at location."));
    }

    private File file() {
        return new File(new File(context().getFilesDir(), "storage"), path);
    }

    /** The app's context, as the real library takes it when the app starts. */
    private static Context context() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
