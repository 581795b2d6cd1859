/*
 * Holds an integer message id and a GarreTixDictionary body, which RouteCenter passes to the
 * receiving client.
 */
package cn.garretix;

public class Message {
    int Id;
    public int getId() {
        return Id;
    }

    GarreTixDictionary body;
    public GarreTixDictionary getBody() {
        return body;
    }

    public Message(int id, GarreTixDictionary bodyin) {
        Id = id;
        body = bodyin;
    }
}
