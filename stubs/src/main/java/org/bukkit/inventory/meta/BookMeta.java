// Stand-in for the Bukkit API (not the real one): written from the calls of this project alone.
package org.bukkit.inventory.meta;

import java.util.List;

public interface BookMeta extends ItemMeta {
    String getTitle();

    void setTitle(String title);

    void setAuthor(String author);

    List<String> getPages();

    void addPage(String... pages);
}
