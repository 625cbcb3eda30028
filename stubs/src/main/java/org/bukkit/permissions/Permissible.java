/* Stand-in for Bukkit 1.8.8 org.bukkit.permissions.Permissible. */
package org.bukkit.permissions;

import org.bukkit.plugin.Plugin;

public interface Permissible extends ServerOperator {

    boolean hasPermission(String name);

    PermissionAttachment addAttachment(Plugin plugin);

    /** The stand-in works permissions out from the attachments whenever asked, so there is nothing to redo here. */
    default void recalculatePermissions() {
    }
}
