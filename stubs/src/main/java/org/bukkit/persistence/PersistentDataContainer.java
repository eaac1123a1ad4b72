// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.persistence;

import org.bukkit.NamespacedKey;

/** Tags kept on an item's meta. */
public interface PersistentDataContainer {
    <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value);

    /** The value under the key, or null when the key is absent. */
    <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type);
}
