/*
 * Sets many permissions on an attachment with a single recalculation when reflection allows it,
 * and falls back to the public one-by-one API otherwise.
 */
package net.fenvolix.minigames.core.utils;

import java.util.Map;

import net.fenvolix.minigames.core.utils.reflection.EntityReflection;

import org.bukkit.permissions.PermissionAttachment;

public class PermissionUtil {

    /**
     * Sets all the permissions, then recalculates the holder's permissions once (instead of once per permission).
     */
    @SuppressWarnings("unchecked")
    public static void setPermissionsBulk(PermissionAttachment attachment, Map<String, Boolean> permissions) {
        try {
            // Writes straight into the attachment's private "permissions" map. Names are
            // lower-cased to match the keys setPermission stores.
            Map<String, Boolean> map = (Map<String, Boolean>) EntityReflection.getPrivateField(attachment, "permissions");
            permissions.forEach((name, value) -> map.put(name.toLowerCase(), value));
            // Writing the map directly skips recalculation, so it is done here once, after all the
            // entries.
            attachment.getPermissible().recalculatePermissions();
        } catch (ReflectiveOperationException e) {
            // Fallback when the field cannot be read: setPermission recalculates after every
            // entry.
            permissions.forEach(attachment::setPermission);
        }
    }
}
