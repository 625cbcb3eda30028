// Stand-in for NMS 1.8 R3 PacketPlayOutTitle: a title, subtitle, or the title timings.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet<PacketListener> {

    public enum EnumTitleAction {
        TITLE, SUBTITLE, TIMES, CLEAR, RESET
    }

    private final EnumTitleAction a;
    private IChatBaseComponent b;
    private int c, d, e;

    /**
     * The timings stay 0 here; the server's constructor sets them to -1.
     */
    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
        this.a = action;
        this.b = text;
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
        this.a = EnumTitleAction.TIMES;
        this.c = fadeIn;
        this.d = stay;
        this.e = fadeOut;
    }

    IChatBaseComponent text() {
        return b;
    }
}
