/* Stand-in for Bukkit 1.8.8 org.bukkit.FireworkEffect: an immutable firework effect made by its Builder. */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

    public enum Type {
        BALL, BALL_LARGE, STAR, BURST, CREEPER
    }

    private final Type type;
    private final boolean trail;
    private final List<Color> colors, fadeColors;

    private FireworkEffect(Type type, boolean trail, List<Color> colors, List<Color> fadeColors) {
        this.type = type;
        this.trail = trail;
        this.colors = List.copyOf(colors);
        this.fadeColors = List.copyOf(fadeColors);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FireworkEffect{type=" + type + ", trail=" + trail + ", colors=" + colors + ", fadeColors=" + fadeColors + "}";
    }

    public static final class Builder {
        private Type type = Type.BALL;
        /**
         * There is no flicker flag here, whereas Bukkit's builder also has flicker(boolean) and
         * withFlicker().
         */
        private boolean trail;
        private final List<Color> colors = new ArrayList<>(), fadeColors = new ArrayList<>();

        Builder() {
        }

        public Builder with(Type type) throws IllegalArgumentException {
            if (type == null)
                throw new IllegalArgumentException("Cannot have null type");
            this.type = type;
            return this;
        }

        public Builder withColor(Color color) throws IllegalArgumentException {
            if (color == null)
                throw new IllegalArgumentException("Cannot have null color");
            colors.add(color);
            return this;
        }

        public Builder withFade(Color color) throws IllegalArgumentException {
            if (color == null)
                throw new IllegalArgumentException("Cannot have null color");
            fadeColors.add(color);
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public FireworkEffect build() {
            if (colors.isEmpty())
                throw new IllegalStateException("Firework effect must have at least one color");
            return new FireworkEffect(type, trail, colors, fadeColors);
        }
    }
}
