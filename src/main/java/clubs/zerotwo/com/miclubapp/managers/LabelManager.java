/*
 * Writes the labels text as UTF-8 into the app-private file labels.json, replacing any earlier
 * content. The stream is closed even when the write fails, and an IOException goes to the caller.
 */
package clubs.zerotwo.com.miclubapp.managers;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps the app's labels, as the server sent them, in the app's files.
 */
public class LabelManager {

    public static final String LABELS_FILE = "labels.json";

    private static final LabelManager instance = new LabelManager();

    public static LabelManager getInstance() {
        return instance;
    }

    public void saveFile(Context context, String labels) throws IOException {
        try (FileOutputStream out = context.openFileOutput(LABELS_FILE, Context.MODE_PRIVATE)) {
            out.write(labels.getBytes(StandardCharsets.UTF_8));
        }
    }
}
