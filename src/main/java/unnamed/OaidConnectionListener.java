/*
 * Gets either the OAID read from a bound service or a failure.
 */
package unnamed;

public interface OaidConnectionListener {
    void onOaidReceived(String oaid);

    void onServiceFailed();
}
