// Stand-in for Polar's Message: base of every message on the bus (sent and read as JSON of its fields).
package net.raldenix.polar.common.messages;

public abstract class Message {
}
