// Stand-in for Polar's MessageSystemStartup: the network announces that Polar has (re)started.
package net.raldenix.polar.common.messages.collection.system;

import net.raldenix.polar.common.messages.Message;

public class MessageSystemStartup extends Message {
}
