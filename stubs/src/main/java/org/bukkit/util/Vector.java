/* Stand-in for Bukkit 1.8.8 org.bukkit.util.Vector: a mutable 3D vector (velocities, directions). */
package org.bukkit.util;

import java.util.Objects;

public class Vector implements Cloneable {
    protected double x, y, z;

    public Vector(int x, int y, int z) {
        this((double) x, y, z);
    }

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector add(Vector vec) {
        x += vec.x;
        y += vec.y;
        z += vec.z;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vector normalize() {
        return multiply(1 / length());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vector setY(int y) {
        return setY((double) y);
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    @Override
    public Vector clone() {
        return new Vector(x, y, z);
    }

    @Override
    public boolean equals(Object o) {
        // Bukkit compares each coordinate within 0.000001 and needs the same class, while this
        // stub needs exact equality.
        return o instanceof Vector v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString() {
        return x + "," + y + "," + z;
    }
}
