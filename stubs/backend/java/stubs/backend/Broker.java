/*
 * The MQTT broker of the backend stand-in: an embedded Moquette on loopback, to which the
 * stand-in publishes queue events as the clinic's side would.
 */
package stubs.backend;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class Broker {

    private final Server server = new Server();

    Broker(int port) throws IOException {
        Properties properties = new Properties();
        properties.setProperty("host", "127.0.0.1");
        properties.setProperty("port", String.valueOf(port));
        properties.setProperty("websocket_port", "disabled");
        properties.setProperty("allow_anonymous", "true");
        properties.setProperty("persistence_enabled", "false");
        properties.setProperty("data_path", Files.createTempDirectory("broker").toString());
        server.startServer(properties);
    }

    public void publish(String topic, Object payload) {
        byte[] bytes = Backend.GSON.toJson(payload).getBytes(StandardCharsets.UTF_8);
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false)
                .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(bytes)).build(), "backend");
    }

    void stop() {
        server.stopServer();
    }
}
