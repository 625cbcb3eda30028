/*
 * Keeps one instance per module class in a static, insertion-ordered map and drives their
 * lifecycle. registerModule builds a module through its public no-argument constructor, enable and
 * disable walk the map in registration order, and getModule looks an instance up by its class.
 * Because the map is static, every Modules object sees the same modules.
 */
package net.fenvolix.minigames.core.module;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;

public class Modules {

    public static final LinkedHashMap<Class<? extends AbstractGameModule>, AbstractGameModule> MODULES = new LinkedHashMap<>();

    private static Modules modules;

    public Modules() {

    }

    /**
     * Creates the shared Modules object lazily on the first call.
     */
    public static Modules getInstance() {
        if(modules == null) {
            synchronized(Modules.class) {
                modules = new Modules();
            }
        }

        return modules;
    }

    /**
     * Registering the same class twice replaces the earlier instance without calling onDisable on
     * it, and the key keeps its original position in the map.
     */
    public void registerModule(Class<? extends AbstractGameModule> module) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Constructor constructor = module.getConstructor();

        AbstractGameModule m = (AbstractGameModule)constructor.newInstance();
        MODULES.put(module, m);
    }

    public void unregisterModule(Class<? extends AbstractGameModule> module) {
        if(MODULES.containsKey(module)) {
            MODULES.get(module).onDisable();
            MODULES.remove(module);
        }
    }

    public void enable() {
        if(MODULES.isEmpty()) return;
        MODULES.values().forEach(module -> {
            if(!module.isEnabled())
                module.onEnable();
        });
    }

    public void disable() {
        if(MODULES.isEmpty()) return;
        MODULES.values().forEach(module -> {
            if(module.isEnabled())
                module.onDisable();
        });
    }

    public <M extends AbstractGameModule> M getModule(Class<M> type) {
        return (M) MODULES.get(type);
    }
}
