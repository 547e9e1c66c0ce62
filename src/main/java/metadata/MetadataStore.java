/*
 * Saves a session's key map as UTF-8 JSON, in one file per session and kind.
 */
package metadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Writes a session's keys as JSON to "<session>keys" (or "<session>internal-keys") in dir.
 */
public final class MetadataStore {
    public final File dir;

    public MetadataStore(File dir) {
        this.dir = dir;
    }

    public final void writeKeys(String sessionId, Map keys, boolean internal) throws IOException {
        // Session "abc" writes "abckeys" or "abcinternal-keys"; an existing file is overwritten,
        // and the stream closes even on failure.
        try (FileOutputStream out = new FileOutputStream(new File(dir, sessionId + (internal ? "internal-keys" : "keys")))) {
            out.write(new JSONObject(keys).toString().getBytes("UTF-8"));
        }
    }
}
