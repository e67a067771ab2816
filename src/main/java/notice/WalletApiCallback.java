/*
 * Adds nothing to StringCallback; it only gives wallet API callbacks their own abstract type.
 */
package notice;

import callback.StringCallback;

public abstract class WalletApiCallback extends StringCallback {

}
