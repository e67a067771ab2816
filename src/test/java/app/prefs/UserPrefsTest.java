/*
 * Robolectric tests of UserPrefs and KvStore. They cover a token and UserInfo saved and read back
 * field by field, what clearUserInfo removes, and KvStore's flags, strings and defaults, plus the
 * login store emptied by clearAllCaches.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tech.pay.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pay.support.KvStore;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void keepsTheSavedUserAndTokenUntilCleared() {
        UserPrefs prefs = UserPrefs.getInstance();
        prefs.setToken("t-1");
        UserInfo user = new UserInfo();
        user.username = "alice";
        user.nickname = "Al";
        user.level = 2;
        user.amount = "10.5";
        user.allowsale_amount = "3";
        prefs.saveUserInfo(user);

        assertEquals("t-1", prefs.getToken());
        assertEquals("Al", prefs.getNickname());
        assertEquals(2, prefs.getLevel());
        assertEquals("10.5", prefs.getAmount());
        assertEquals("3", prefs.getAllowsaleAmount());

        // Clearing the user empties the token, but getUsername still returns the saved name.
        prefs.clearUserInfo();
        assertEquals("", prefs.getToken());
        assertEquals("alice", prefs.getUsername());
    }

    @Test
    public void kvStoreKeepsValuesUntilTheCachesAreCleared() {
        // Expects an unset flag to read as false, so this test needs a store without save_login.
        assertFalse(KvStore.getBoolean("save_login"));
        KvStore.putBoolean("save_login", true);
        KvStore.putString("username", "alice");
        assertTrue(KvStore.getBoolean("save_login"));
        assertTrue(KvStore.containsKey("username"));
        assertEquals("alice", KvStore.getString("username", ""));
        assertEquals("none", KvStore.getString("missing", "none"));

        // clearAllCaches also removes a key written straight into the login store.
        KvStore.getLoginStore().encode("login", "x");
        KvStore.clearAllCaches();
        assertFalse(KvStore.getLoginStore().containsKey("login"));
    }
}
