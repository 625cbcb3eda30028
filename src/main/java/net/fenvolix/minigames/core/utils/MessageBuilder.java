/*
 * Builds a chat component from a text with & colour codes, then sets its hover and click events.
 * build() hands out the same component, so calls made after build() still change it.
 */
package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

/**
 * A chat component with hover and click; the texts may hold &amp; colour codes.
 */
public class MessageBuilder {

    private final TextComponent component;

    public MessageBuilder(TextComponent text) {
        // Only getText() of the argument is read, so its own style and events are not carried
        // over. The coloured legacy parts become the children of a new component.
        this.component = new TextComponent(TextComponent.fromLegacyText(Utils.color(text.getText())));
    }

    public MessageBuilder addHover(HoverEvent.Action action, String text) {
        // The hover text is coloured like the main text. A second call replaces the earlier hover
        // event.
        component.setHoverEvent(new HoverEvent(action, TextComponent.fromLegacyText(Utils.color(text))));
        return this;
    }

    public MessageBuilder addClick(ClickEvent.Action action, String value) {
        component.setClickEvent(new ClickEvent(action, value));
        return this;
    }

    public BaseComponent build() {
        return component;
    }
}
