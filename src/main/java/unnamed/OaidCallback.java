/*
 * Gets whether an OAID request succeeded and which provider answered it.
 */
package unnamed;

import com.velbeno.kuaishou.addfp.kwai.identifier.OaidProvider;

public interface OaidCallback {
    void onResult(boolean success, OaidProvider provider);
}
