/* Stand-in for Bukkit 1.8.8 org.bukkit.permissions.ServerOperator. */
package org.bukkit.permissions;

public interface ServerOperator {

    boolean isOp();

    void setOp(boolean value);
}
