// Stand-in for Firebase Realtime Database's DatabaseReference (see FirebaseDatabase): writes
// complete at once and hand back finished tasks, whose listeners run on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null, null, null);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        return new DatabaseReference(database, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public DatabaseReference push() {
        // Keys here are 19 digits (time, then counter), not the real 20-character push ids.
        return child(database.nextPushKey());
    }

    public String getKey() {
        String[] keys = FirebaseDatabase.segments(path);
        return keys.length == 0 ? null : keys[keys.length - 1];
    }

    public Task<Void> setValue(Object value) {
        database.write(path, DataSnapshot.toStored(value));
        return Tasks.forResult(null);
    }

    /** Each key is a path below this location; a null value removes what is there. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) child(entry.getKey()).setValue(entry.getValue());
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
