package notice;

import callback.StringCallback;

/**
 * Adds nothing of its own and behaves exactly as StringCallback.
 */
public class WalletApiCallback extends StringCallback {

}
