/*
 * Static helpers: a cipher round trip whose bytes travel as Base64 text, a stream copy used to
 * write the asset database and raw fonts to files, and a clipboard setter. encrypt and decrypt
 * both go through run, which builds the key and cipher anew on each call, so a value comes back
 * only when both sides use the same algorithm and key.
 */
package com.obvovex.robert.ofwenygiroho;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The song table's cipher (title and stanza are stored as the cipher's bytes in Base64) and the
 * clipboard.
 */
public class Util {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Util() {
    }

    public static String encrypt(String algorithm, String key, String value) {
        // The value's UTF-8 bytes are encrypted and then encoded with NO_WRAP, so the stored text
        // is one line.
        byte[] bytes = run(Cipher.ENCRYPT_MODE, algorithm, key, value.getBytes(UTF8));
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String algorithm, String key, String value) {
        return new String(run(Cipher.DECRYPT_MODE, algorithm, key, Base64.decode(value, Base64.DEFAULT)), UTF8);
    }

    private static byte[] run(int mode, String algorithm, String key, byte[] input) {
        try {
            // DESKeySpec reads the first eight bytes of the key's UTF-8 form; a shorter key or an
            // algorithm the platform lacks raises a security exception, rethrown unchecked.
            SecretKey secretKey = SecretKeyFactory.getInstance(algorithm)
                    .generateSecret(new DESKeySpec(key.getBytes(UTF8)));
            Cipher cipher = Cipher.getInstance(algorithm);
            cipher.init(mode, secretKey);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies the input to the output in 1024-byte chunks, then closes both.
     */
    static void copy(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            input.close();
            output.close();
        }
    }

    public static void setClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
