/*
 * Returns the MD5 digest of a string as lowercase hex, two characters per byte, or null when the
 * input is null or empty.
 */
package util.helper;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {
    public static String md5(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        StringBuffer hexString = new StringBuffer();
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("md5");
            mDigest.update(key.getBytes());
            byte[] digest = mDigest.digest();
            for (byte b : digest) {
                String str = Integer.toHexString(b & 0xFF);
                // toHexString drops leading zeros, so the byte 0x0A gives "a", which is padded to
                // "0a".
                if (str.length() == 1) {
                    str = "0" + str;
                }
                hexString.append(str);
            }
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable the error is printed and an empty string is returned.
            e.printStackTrace();
        }
        return hexString.toString();
    }
}
