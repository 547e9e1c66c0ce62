/*
 * Runs one of three jobs on an executor, chosen by kind, casting owner to match. Kind 0 turns a
 * HeartbeatController's stored entries into gzip-compressed, Base64-encoded JSON and clears them.
 * Kind 1 adds a heartbeat for the current time and user agent. Any other kind writes marked
 * key-value data from a ConfigBuilder to its metadata store. The two heartbeat jobs lock the
 * controller, so they cannot interleave with each other or with its status check.
 */
package app.heartbeat;

import app.dispatch.ConfigBuilder;

import agent.AgentInfo;

import android.util.Base64;
import android.util.Base64OutputStream;

import metadata.KeyValueMap;
import metadata.MetadataStore;
import metadata.UserMetadata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final int kind;
    public final Object owner;

    public HeartbeatTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        return switch (kind) {
            case 0 -> buildHeartbeatPayload();
            case 1 -> recordHeartbeat();
            default -> {
                ConfigBuilder builder = (ConfigBuilder) owner;
                ((AtomicReference) builder.taskRef).set(null);
                Map config = null;
                // Data is written only when marked. Reading, copying and clearing the mark happen
                // together under the builder's lock, so no other code that locks the builder can
                // change it between the copy and the unmark.
                synchronized (builder) {
                    if (((AtomicMarkableReference) builder.dataRef).isMarked()) {
                        config = ((KeyValueMap) ((AtomicMarkableReference) builder.dataRef).getReference()).toMap();
                        AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) builder.dataRef;
                        // The reference stays the same but the mark is cleared, so another run
                        // with no new change writes nothing.
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                if (config != null) {
                    UserMetadata holder = (UserMetadata) builder.writer;
                    MetadataStore store = (MetadataStore) holder.store;
                    // The write happens outside the lock and uses the copied map.
                    store.writeKeys((String) holder.sessionId, config, builder.internal);
                }
                yield null;
            }
        };
    }

    private Object buildHeartbeatPayload() throws IOException, JSONException {
        synchronized ((HeartbeatController) this.owner) {
            HeartbeatStorage storage = (HeartbeatStorage) ((HeartbeatController) this.owner).storage.get();
            // Entries are read and cleared inside the lock. So each entry goes into one payload,
            // and a concurrent record waits until both steps are done.
            ArrayList entries = storage.getEntries();
            storage.clearEntries();
            JSONArray heartbeatArray = new JSONArray();
            for (int i = 0; i < entries.size(); i++) {
                JSONObject entry = new JSONObject();
                entry.put("agent", ((HeartbeatEntry) entries.get(i)).agent);
                // Each entry becomes an object with its agent and a JSON array of its dates. The
                // payload wraps them in a "heartbeats" array next to "version" "2".
                entry.put("dates", new JSONArray(((HeartbeatEntry) entries.get(i)).dates));
                heartbeatArray.put(entry);
            }
            JSONObject payload = new JSONObject();
            payload.put("heartbeats", heartbeatArray);
            payload.put("version", "2");
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // URL-safe Base64 without padding or line wraps.
            try (Base64OutputStream base64 = new Base64OutputStream(output, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                 GZIPOutputStream gzip = new GZIPOutputStream(base64)) {
                gzip.write(payload.toString().getBytes("UTF-8"));
            }
            // Base64 output is ASCII, so decoding the buffer as UTF-8 returns it unchanged.
            return output.toString("UTF-8");
        }
    }

    private Object recordHeartbeat() {
        HeartbeatController controller = (HeartbeatController) this.owner;
        // Recording under the controller lock keeps a new entry from landing between the drain and
        // the clear in the payload job.
        synchronized (controller) {
            ((HeartbeatStorage) controller.storage.get()).record(System.currentTimeMillis(), ((AgentInfo) controller.userAgent.get()).getUserAgent());
            return null;
        }
    }
}
