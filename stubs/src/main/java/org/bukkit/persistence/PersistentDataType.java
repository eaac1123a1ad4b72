// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.persistence;

/** The type a tag is kept as. */
public interface PersistentDataType<T, Z> {
    PersistentDataType<String, String> STRING = new PersistentDataType<>() {
    };
    PersistentDataType<Integer, Integer> INTEGER = new PersistentDataType<>() {
    };
    PersistentDataType<Short, Short> SHORT = new PersistentDataType<>() {
    };
}
