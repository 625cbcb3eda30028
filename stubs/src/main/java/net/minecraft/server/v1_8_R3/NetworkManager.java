/*
 * Stand-in for NMS 1.8 R3 NetworkManager: the player's netty channel, here an EmbeddedChannel whose pipeline is
 * "encoder" (prints what the client would show) then "packet_handler" (this), so handlers added before
 * "packet_handler" see outgoing packets as on the real server. Chat, action bar, titles and the tab header/footer
 * print as "[<player>] <text>" without colour codes, an opened book (MC|BOpen) as "[<player>] [Book] <held item's name>";
 * other packets are dropped.
 */
package net.minecraft.server.v1_8_R3;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.embedded.EmbeddedChannel;

import org.bukkit.craftbukkit.Main;

public class NetworkManager extends SimpleChannelInboundHandler<Packet> {

    public Channel channel;
    private PacketListener listener;

    public NetworkManager(EnumProtocolDirection direction) {
        channel = new EmbeddedChannel();
        channel.pipeline().addLast("encoder", new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                show(msg);
                promise.setSuccess();
            }
        }).addLast("packet_handler", this);
    }

    public void a(PacketListener listener) {
        this.listener = listener;
    }

    public synchronized void handle(Packet packet) {
        channel.writeAndFlush(packet).addListener(f -> {
            if (!f.isSuccess()) f.cause().printStackTrace();
        });
    }

    /**
     * Incoming packets are dropped here, while NMS hands each one to the connection's listener.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, Packet packet) {
    }

    private void show(Object packet) {
        if (packet instanceof PacketPlayOutChat chat) {
            print(chat.text());
        } else if (packet instanceof PacketPlayOutTitle title) {
            print(title.text());
        } else if (packet instanceof PacketPlayOutPlayerListHeaderFooter tab) {
            print(tab.header());
            print(tab.footer());
        } else if (packet instanceof PacketPlayOutCustomPayload book && book.channel().equals("MC|BOpen")
                && listener instanceof PlayerConnection connection) {
            Main.print("[" + connection.player.getName() + "] [Book] "
                    + Main.stripColor(connection.player.getBukkitEntity().getItemInHand().getItemMeta().getDisplayName()));
        }
    }

    private void print(IChatBaseComponent component) {
        if (component == null || !(listener instanceof PlayerConnection connection)) return;
        for (String line : component.c().replaceAll("\u00a7.", "").split("\n")) {
            if (!line.isBlank()) Main.print("[" + connection.player.getName() + "] " + line.strip());
        }
    }
}
