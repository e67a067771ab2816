/*
 * Seals a password with AES-GCM and returns Base64 text; key() is package-visible so the decryptor
 * works with the same key.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import pay.storage.PrefStore;

/**
 * Encrypts the remembered login password (AES-GCM) with this install's own key, so it is not
 * stored as plain text; PasswordDecryptor reverses it.
 */
public class PasswordEncryptor {

    /**
     * Reads the Base64 AES key stored under "key" in the "wallet_secret" store, and generates and
     * saves a 256-bit key when the stored value is empty. Replacing or clearing that value makes
     * earlier sealed passwords decrypt to "".
     */
    static SecretKey key() throws Exception {
        PrefStore store = PrefStore.getInstance("wallet_secret");
        String saved = store.getString("key");
        if (saved.isEmpty()) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            saved = Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
            store.put("key", saved);
        }
        return new SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES");
    }

    public static String encrypt(String password) {
        try {
            // A fresh random 12-byte IV on each call, so the same password seals to different text
            // each time.
            byte[] iv = new byte[12];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(password.getBytes(StandardCharsets.UTF_8));
            // The output is the IV followed by the ciphertext and tag: an 8-byte password gives 12
            // + 8 + 16 = 36 bytes, which is 48 Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
