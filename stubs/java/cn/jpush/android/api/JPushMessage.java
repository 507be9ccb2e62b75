// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushMessage), which is not served by the
// registry. Written from this app's callers only.
package cn.jpush.android.api;

/**
 * Result of an alias operation; error code 0 is success.
 */
public class JPushMessage {

    private final int sequence;
    private final String alias;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
