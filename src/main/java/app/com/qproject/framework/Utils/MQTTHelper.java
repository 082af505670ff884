/*
 * Wraps a Paho MqttAndroidClient for a broker whose URI comes from a string resource. The
 * constructor builds the client and registers a callback that keeps isConnected current and
 * forwards each message and each lost connection to MQTTCallback. connect() logs in with the
 * stored credentials and sets an offline buffer. On success, it subscribes every topic that
 * subscribeToTopic queued while the client was not connected. disconnect() and unSubscribeToTopic
 * undo this.
 */
package app.com.qproject.framework.Utils;

import android.content.Context;
import android.provider.Settings;

import app.com.qproject.R;

import java.util.ArrayList;
import java.util.Random;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MQTTHelper implements MqttCallback {

    private final Context mCtx;
    final  String serverURI;
    private final String PASSWORD = "MQTT_PASSWORD_PLACEHOLDER";
    private final String USERNAME = "MQTT_USERNAME_PLACEHOLDER";
    String clientId;
    MqttAndroidClient mqttAndroidClient;
    /**
     * Written from the Paho callbacks: set on connectComplete and on connect success, cleared on
     * connection loss, connect failure and disconnect success.
     */
    public boolean isConnected = false;
    private MQTTCallback mListner;
    /**
     * Topics requested while not connected, in request order; duplicates are kept.
     */
    private ArrayList<String> mSubscriptionTopicStack;

    public MQTTHelper(Context ctx,MQTTCallback listner) {
        mCtx = ctx;
        serverURI = ctx.getString(R.string.mqtt_server_uri);
        clientId = Settings.Secure.getString(ctx.getContentResolver(),Settings.Secure.ANDROID_ID);
        // A random number appended to the device id gives each helper instance its own client id.
        mqttAndroidClient = new MqttAndroidClient(ctx, serverURI, clientId + new Random().nextInt());
        // This anonymous callback receives connection and message events. connectComplete also
        // runs after automatic reconnects, but it only sets the flag and does not flush queued
        // topics.
        mqttAndroidClient.setCallback(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean b, String s) {
                isConnected = true;
            }

            @Override
            public void connectionLost(Throwable throwable) {
                // The listener is told before the flag is cleared, so it still reads isConnected
                // as true.
                if(mListner!=null){
                    mListner.onConnectionLost();
                }
                isConnected = false;
            }

            @Override
            public void messageArrived(String topic, final MqttMessage message) throws Exception {
                // The payload bytes are decoded with the platform default charset, both here and
                // for the listener.
                System.out.println("Message:" + topic + " " + new String(message.getPayload()));
                if(mListner!=null){
                    mListner.onMessagereceived(topic,new String(message.getPayload()));
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
        mSubscriptionTopicStack = new ArrayList<>();
        this.mListner = listner;
    }

    public void unSubscribeToTopic(final String subscriptionTopic){
        // remove takes out one copy per call, so looping until it returns false drops every queued
        // copy of the topic.
        while (mSubscriptionTopicStack.remove(subscriptionTopic)) {
        }
        try {
            // Sent to the client even when not connected; any exception is printed and swallowed.
            mqttAndroidClient.unsubscribe(subscriptionTopic);
        } catch (Exception e) {
            System.err.println("Exception whilst un subscribing");
            e.printStackTrace();
        }
    }
    public void subscribeToTopic(final String subscriptionTopic) {

        // Null or empty topics are ignored.
        if(subscriptionTopic==null||subscriptionTopic.length()==0){
          return;
        }
        // When not connected, the topic waits in the queue until connect succeeds.
        if(!isConnected||mqttAndroidClient==null){
          mSubscriptionTopicStack.add(subscriptionTopic);
          return;
        }
        try {
            // Subscribes at QoS 0; both result callbacks are empty, so a failed subscribe goes
            // unreported.
            mqttAndroidClient.subscribe(subscriptionTopic, 0, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken,
                                      Throwable exception) {

                }
            });

        } catch (Exception e) {
            System.err.println("Exception whilst subscribing");
            e.printStackTrace();
        }
    }

    public void disconnect(){
        // Does nothing unless connected; the flag is cleared only when the disconnect succeeds.
        if(!isConnected){
            return;
        }
        try {
            mqttAndroidClient.disconnect(mCtx, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    isConnected = false;
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public  void connect() {
        try {
            MqttConnectOptions options = new MqttConnectOptions();
            // Automatic reconnect with a persistent session (clean session off) and a connection
            // timeout of 600 seconds.
            options.setAutomaticReconnect(true);
            options.setCleanSession(false);
            options.setConnectionTimeout(600);
            options.setPassword(PASSWORD.toCharArray());
            options.setUserName(USERNAME);

            mqttAndroidClient.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if(mqttAndroidClient!=null) {
                        // Up to 100 outgoing messages are held and persisted while offline, and
                        // the oldest are not dropped to make room.
                        DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                        disconnectedBufferOptions.setBufferEnabled(true);
                        disconnectedBufferOptions.setBufferSize(100);
                        disconnectedBufferOptions.setPersistBuffer(true);
                        disconnectedBufferOptions.setDeleteOldestMessages(false);
                        mqttAndroidClient.setBufferOpts(disconnectedBufferOptions);
                        // The flag is set before replaying the queue so that each subscribeToTopic
                        // call goes to the client instead of re-queueing. The queue is cleared
                        // only after the loop, which keeps its indexes valid while it runs.
                        isConnected = true;
                        if(mSubscriptionTopicStack.size()>0){
                            for(int i = 0;i<mSubscriptionTopicStack.size();i++){
                                subscribeToTopic(mSubscriptionTopicStack.get(i)); // subscribe topics queued while disconnected
                            }
                            mSubscriptionTopicStack.clear();
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed connect leaves queued topics in place for a later successful
                    // connect.
                    isConnected = false;
                }
            });
        } catch (MqttException e) {
            e.printStackTrace();
            isConnected = false;
        }
    }

    /**
     * Forwards a lost connection to the listener without touching isConnected.
     */
    @Override
    public void connectionLost(Throwable cause) {
        if(mListner!=null) {
            mListner.onConnectionLost();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws Exception {

    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {

    }

    /**
     * Implemented by the owner to learn of lost connections and to receive each message's topic
     * and payload as text.
     */
    public interface  MQTTCallback{

        public void onConnectionLost();
        public void onMessagereceived(String topic,String messge);
    }

}
