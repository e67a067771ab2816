/*
 * Reverses the encryptor's layout: Base64 without line breaks, the first 12 bytes as the GCM IV,
 * and the rest as ciphertext with its 128-bit tag, all under the same stored key.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * The remembered password back from what PasswordEncryptor made; "" when it can't be read.
 */
public class PasswordDecryptor {

    public static String decrypt(String sealed) {
        try {
            byte[] in = Base64.decode(sealed, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, PasswordEncryptor.key(), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Bad Base64, input shorter than the IV, a changed key or a failed tag check all yield
            // "".
            return "";
        }
    }
}
