/* Stand-in for Bukkit 1.8.8 org.bukkit.Color: an RGB colour (leather dye, firework colours). */
package org.bukkit;

public final class Color {
    public static final Color WHITE = fromRGB(0xFF, 0xFF, 0xFF);
    public static final Color BLACK = fromRGB(0, 0, 0);
    public static final Color BLUE = fromRGB(0, 0, 0xFF);
    public static final Color GREEN = fromRGB(0, 0x80, 0);
    public static final Color PURPLE = fromRGB(0x80, 0, 0x80);
    public static final Color RED = fromRGB(0xFF, 0, 0);
    public static final Color YELLOW = fromRGB(0xFF, 0xFF, 0);

    private final int red, green, blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) throws IllegalArgumentException {
        if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255)
            throw new IllegalArgumentException("Colour component out of range 0-255: " + red + "," + green + "," + blue);
        return new Color(red, green, blue);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color c && c.red == red && c.green == green && c.blue == blue;
    }

    @Override
    public int hashCode() {
        // Here the hash is the plain 0xRRGGBB value, which toString relies on; Bukkit's Color XORs
        // that value with Color.class's hash code.
        return (red << 16) | (green << 8) | blue;
    }

    @Override
    public String toString() {
        return "Color:[rgb0x" + String.format("%06X", hashCode()) + "]";
    }
}
