// Stand-in for Polar's GsonSerializable: an object that writes itself as JSON.
package net.raldenix.polar.common.util.gson;

import com.google.gson.JsonElement;

public interface GsonSerializable {

    JsonElement serialize();
}
