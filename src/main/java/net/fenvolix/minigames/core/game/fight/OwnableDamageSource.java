package net.fenvolix.minigames.core.game.fight;

import java.util.UUID;

import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.metadata.Metadata;
import net.fenvolix.minigames.core.utils.metadata.MetadataKey;
import net.fenvolix.minigames.core.utils.metadata.MetadataMap;

import org.bukkit.entity.Entity;

/**
 * An ownable damage source can be used to bind an entity to a user, that control it or
 * is the handler of it. This applies to an iron golem for example. If this golem deals
 * damage, the user is bound as the damager and the damage is setable and so on.
 */
public interface OwnableDamageSource {

    MetadataKey<String> OWNED_META_DATA = MetadataKey.createStringKey("DamageOwner");

    UUID getUuid();

    IngameUser getOwner();
    void setOwner(IngameUser owner);

    Entity getEntity();
    void setEntity(Entity entity);

    long getExecutedTime();
    void setExecutedTime(long executedTime);

    /**
     * Needs both an owner and an entity, and throws before changing anything if either is missing.
     * It then stamps the execution time and tags the entity's metadata with this source's UUID
     * under DamageOwner. Returns this for chaining.
     */
    default OwnableDamageSource onSourceExecute() {
        if (getOwner() == null) throw new UnsupportedOperationException("Can not execute damage source with no owner.");
        if (getEntity() == null) throw new UnsupportedOperationException("Can not execute damage source with no entity.");
        setExecutedTime(System.currentTimeMillis());
        MetadataMap map = Metadata.provideForEntity(getEntity());
        map.put(OWNED_META_DATA, getUuid().toString());

        return this;
    }

}
