package com.torlavex.yanglish;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Test access to the stand-ins: a clean store and no one signed in before each test. */
public final class Backend {
    private Backend() {
    }

    public static void reset() throws Exception {
        idle();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        Field registrations = FirebaseDatabase.class.getDeclaredField("registrations");
        registrations.setAccessible(true);
        ((List<?>) registrations.get(database)).clear();
        database.getReference().removeValue();
        Field user = FirebaseAuth.class.getDeclaredField("currentUser");
        user.setAccessible(true);
        user.set(FirebaseAuth.getInstance(), null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    public static DataSnapshot read(String path) {
        DataSnapshot[] result = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return result[0];
    }

    /** A user record as the app keeps it. */
    public static void user(String id, String name, String picture) {
        Map<String, Object> record = new HashMap<>();
        record.put("0_id", id);
        record.put("1_name", name);
        record.put("2_pic", picture);
        record.put("3_email", id + "@example.com");
        write("users/" + id, record);
    }

    /** A public idiom with its creator's visibility flag; returns its id. */
    public static String idiom(String id, String creator, String text, int likes, long time) {
        Map<String, Object> idiom = new HashMap<>();
        idiom.put("creator_id", creator);
        idiom.put("idiom_text", text);
        idiom.put("idiom_translation", text + " (translated)");
        idiom.put("likes", likes);
        idiom.put("time", time);
        idiom.put("comments", 0);
        write("idioms/public/" + id, idiom);
        write("users/" + creator + "/idioms/" + id, true);
        return id;
    }
}
