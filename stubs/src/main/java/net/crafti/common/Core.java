// Stand-in for crafti's common Core plug-in: only its module manager is used.
package net.crafti.common;

import net.crafti.common.modules.ModuleManager;

public final class Core {

    private static final ModuleManager MODULE_MANAGER = new ModuleManager();

    private Core() {
    }

    public static ModuleManager getModuleManager() {
        return MODULE_MANAGER;
    }
}
