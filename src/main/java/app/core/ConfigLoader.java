/*
 * Loads an encrypted configuration file into a Map. loadConfig opens the file at the given path,
 * decryptToString reads all of it and decrypts it to text, and HttpRequest(6).parse turns that
 * text into a Map. A failure at any step makes loadConfig return null. getInstance lazily creates
 * one loader with no config and both flags false, and the static loadConfig never touches that
 * instance's fields.
 */
package app.core;

import android.content.Context;

import app.dispatch.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ConfigLoader {

    public static ConfigLoader instance;

    public String configName;

    public String sourcePath;

    public Context context;

    public Map config;

    public boolean loaded;

    public boolean initialized;

    // Reads the whole stream and AES-decrypts it into a UTF-8 string; returns null on any failure.
    public static String decryptToString(FileInputStream fileInputStream) {
        // The stream is read in 1024-byte chunks until read returns a negative count. The whole
        // ciphertext is collected first because doFinal needs all of it at once.
        byte[] buffer = new byte[1024];

        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                baos.write(buffer, 0, read);
            }

            SecretKeySpec secretKeySpec = new SecretKeySpec("AES_KEY_16_BYTES".getBytes(), "AES");
            // Passing plain "AES" leaves the block mode and padding to the provider's defaults.
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, secretKeySpec);

            byte[] decrypted = cipher.doFinal(baos.toByteArray());
            baos.close();

            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * synchronized, so threads calling at the same time on first use still share one loader.
     */
    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            ConfigLoader loader = new ConfigLoader();
            loader.config = null;
            loader.loaded = false;
            loader.initialized = false;
            instance = loader;
        }
        return instance;
    }

    public static Map loadConfig(String path) {
        try (FileInputStream fileInputStream = new FileInputStream(path)) {
            String decryptedJson = decryptToString(fileInputStream);
            // A parse failure, or a result that is not a Map, ends in the catch block and returns
            // null. The try-with-resources closes the file on every path.
            Map parsed = (Map) new HttpRequest(6).parse(decryptedJson);
            return parsed;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
