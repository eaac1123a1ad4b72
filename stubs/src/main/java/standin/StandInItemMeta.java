// Stand-in server (not a real Bukkit server): the meta of an item, its name, lore, book pages and tags.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * Holds an item's name, lore, book fields and tags; copy gives a separate meta with its own lists
 * and tag map.
 */
public class StandInItemMeta implements BookMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();
    private String title;
    private String author;
    private List<String> pages = new ArrayList<>();
    private final Map<NamespacedKey, Object> tags = new LinkedHashMap<>();

    private final PersistentDataContainer container = new PersistentDataContainer() {
        @Override
        public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
            tags.put(key, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
            // The type argument is ignored here, so a tag stored as another type comes back by
            // unchecked cast; Bukkit throws IllegalArgumentException on such a mismatch.
            return (Z) tags.get(key);
        }
    };

    public StandInItemMeta copy() {
        StandInItemMeta copy = new StandInItemMeta();
        copy.displayName = displayName;
        copy.lore = new ArrayList<>(lore);
        copy.title = title;
        copy.author = author;
        copy.pages = new ArrayList<>(pages);
        copy.tags.putAll(tags);
        return copy;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = new ArrayList<>(lore);
    }

    @Override
    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public List<String> getPages() {
        return new ArrayList<>(pages);
    }

    @Override
    public void addPage(String... newPages) {
        pages.addAll(List.of(newPages));
    }

    /** What a player writes replaces the pages. */
    public void setPages(List<String> newPages) {
        pages = new ArrayList<>(newPages);
    }

    /** Name, lore, book and tags, as the console shows them. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        if (displayName != null) {
            text.append(" \"").append(displayName).append('"');
        }
        if (!lore.isEmpty()) {
            text.append(" lore=").append(lore);
        }
        if (title != null) {
            text.append(" title=").append(title).append(" author=").append(author);
        }
        if (!pages.isEmpty()) {
            text.append(" pages=").append(pages);
        }
        if (!tags.isEmpty()) {
            Map<String, Object> shown = new LinkedHashMap<>();
            tags.forEach((key, value) -> shown.put(key.getKey(), value));
            text.append(" tags=").append(shown);
        }
        return text.toString();
    }
}
