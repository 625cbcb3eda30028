// Stand-in for Polar's ObjectSet: a pair of two values.
package net.raldenix.polar.common.util.placeholder;

public class ObjectSet<A, B> {

    private final A a;
    private final B b;

    public ObjectSet(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public A getA() {
        return a;
    }

    public B getB() {
        return b;
    }
}
