// Stand-in for the Agones SDK's GameServer model: this server's name, labels, annotations, state, address and ports.
package net.raldenix.agones.model;

import java.util.List;
import java.util.Map;

public class GameServer {

    private final ObjectMeta objectMeta;
    private final Status status;

    public GameServer(ObjectMeta objectMeta, Status status) {
        this.objectMeta = objectMeta;
        this.status = status;
    }

    public ObjectMeta getObjectMeta() {
        return objectMeta;
    }

    public Status getStatus() {
        return status;
    }

    public static class ObjectMeta {

        private final String name;
        private final Map<String, String> labels;
        private final Map<String, String> annotations;

        public ObjectMeta(String name, Map<String, String> labels, Map<String, String> annotations) {
            this.name = name;
            this.labels = labels;
            this.annotations = annotations;
        }

        public String getName() {
            return name;
        }

        public Map<String, String> getLabels() {
            return labels;
        }

        public Map<String, String> getAnnotations() {
            return annotations;
        }
    }

    public static class Status {

        private String state;
        private final String address;
        private final List<Port> ports;

        public Status(String state, String address, List<Port> ports) {
            this.state = state;
            this.address = address;
            this.ports = ports;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAddress() {
            return address;
        }

        public List<Port> getPorts() {
            return ports;
        }

        public static class Port {

            private final String name;
            private final int port;

            public Port(String name, int port) {
                this.name = name;
                this.port = port;
            }

            public int getPort() {
                return port;
            }
        }
    }
}
