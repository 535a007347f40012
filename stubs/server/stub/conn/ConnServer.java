/*
 * Stand-in for the app's connection server (which can't be had here): a small socket server on
 * this machine that speaks the long connection's protocol as the app's code does (frame layout in
 * app.conn.link.channel.ConnMessage). It hands out its RSA key, takes the client's RC4 session key,
 * logs users in, answers heartbeats and topic subscriptions, answers a request with its own "b"
 * (so the sender can match it) and relays it to the users of its "liveid" topic, and delivers to a
 * logged-in user what it holds for that user until the user acknowledges it (ackId). Everything is
 * kept in memory. Tests start it in-process; main() starts it on a given port.
 */
package stub.conn;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class ConnServer implements AutoCloseable {

    // commands and extra commands, as the app's i.m.a.f.protocol classes number them
    static final int LOGIN = 0x4003, PING = 0x4002, SYNC = 0x4C04, DATA = 0xB002;
    static final int GATE = 0x71, KEY = 0x73, KEY_ACK = 0x74;
    static final int ENCRYPTED = 0x80, PLAIN_TYPE = 0x09;
    static final int RSA_VERSION = 1;

    final ServerSocket serverSocket;
    final KeyPair rsa;
    final AtomicLong nextId = new AtomicLong(1);
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    /** per user: messages held until acknowledged, by id */
    final Map<Long, TreeMap<Long, JSONObject>> held = new ConcurrentHashMap<>();
    /** per user: topics subscribed */
    final Map<Long, Set<String>> topics = new ConcurrentHashMap<>();
    final Map<Long, AtomicInteger> pings = new ConcurrentHashMap<>();
    final Map<Long, AtomicInteger> logins = new ConcurrentHashMap<>();

    public ConnServer(int port) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        rsa = generator.generateKeyPair();
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::acceptLoop, "ConnServer-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public static void main(String[] args) throws Exception {
        ConnServer server = new ConnServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("connection server on " + server.address());
        Thread.currentThread().join();
    }

    /** "host:port", the form of the app's setting app.conn.link.channel.addr.ConnAddr.SERVER_PROPERTY */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** Holds a message for the user and sends it now if the user is logged in. */
    public long deliver(long uid, JSONObject message) {
        long id = nextId.getAndIncrement();
        synchronized (held) {
            held.computeIfAbsent(uid, k -> new TreeMap<>()).put(id, message);
        }
        for (Session session : sessions) {
            if (session.uid == uid) {
                session.send(DATA, 0, 0, id, message.toString(), true);
            }
        }
        return id;
    }

    public int heldCount(long uid) {
        synchronized (held) {
            TreeMap<Long, JSONObject> messages = held.get(uid);
            return messages == null ? 0 : messages.size();
        }
    }

    public int pingCount(long uid) {
        AtomicInteger count = pings.get(uid);
        return count == null ? 0 : count.get();
    }

    public int loginCount(long uid) {
        AtomicInteger count = logins.get(uid);
        return count == null ? 0 : count.get();
    }

    public boolean isLoggedIn(long uid) {
        for (Session session : sessions) {
            if (session.uid == uid) return true;
        }
        return false;
    }

    public Set<String> topicsOf(long uid) {
        return topics.getOrDefault(uid, new HashSet<>());
    }

    /** Closes every client's socket, as a network drop would. */
    public void dropConnections() {
        for (Session session : sessions) {
            session.close();
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
        dropConnections();
    }

    void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Session session = new Session(socket);
                sessions.add(session);
                Thread reader = new Thread(session::readLoop, "ConnServer-session");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    static byte[] rc4(String key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("ARCFOUR");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "ARCFOUR"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One frame, as ConnMessage lays it out. */
    static class Frame {
        int type, flags, appId, command, sequence, extraCmd, resCode, flowFlag;
        long identity, ackId;
        String extra = "";
        byte[] payload = new byte[0];
        String body;
    }

    class Session {
        final Socket socket;
        final DataOutputStream out;
        volatile String key;
        volatile long uid;
        int identity;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        void readLoop() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    handle(parse(frame));
                }
            } catch (Exception e) {
                close();
            }
        }

        Frame parse(byte[] bytes) throws IOException {
            DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
            Frame f = new Frame();
            f.type = in.readUnsignedByte();
            f.flags = in.readUnsignedByte();
            f.appId = in.readUnsignedShort();
            f.command = in.readUnsignedShort();
            f.identity = in.readInt() & 0xffffffffL;
            f.sequence = in.readUnsignedShort();
            f.ackId = in.readInt() & 0xffffffffL;
            f.extraCmd = in.readUnsignedShort();
            f.resCode = in.readUnsignedShort();
            f.flowFlag = in.readUnsignedByte();
            byte[] extra = new byte[in.readUnsignedShort()];
            in.readFully(extra);
            f.extra = new String(extra, StandardCharsets.UTF_8);
            f.payload = in.readAllBytes();
            byte[] plain = f.payload;
            if ((f.type & ENCRYPTED) != 0) {
                if (key == null) throw new IOException("encrypted frame before the key");
                plain = rc4(key, f.payload);
            }
            f.body = new String(plain, StandardCharsets.UTF_8);
            return f;
        }

        synchronized void send(int command, int extraCmd, int resCode, long ackId, String body, boolean encrypt) {
            try {
                byte[] payload = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
                int type = PLAIN_TYPE;
                if (encrypt && key != null) {
                    payload = rc4(key, payload);
                    type |= ENCRYPTED;
                }
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                DataOutputStream f = new DataOutputStream(frame);
                f.writeByte(type);
                f.writeByte(0);
                f.writeShort(1);
                f.writeShort(command);
                f.writeInt(identity);
                f.writeShort(0);
                f.writeInt((int) ackId);
                f.writeShort(extraCmd);
                f.writeShort(resCode);
                f.writeByte(0);
                f.writeShort(0);
                f.write(payload);
                out.writeInt(frame.size());
                frame.writeTo(out);
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void handle(Frame f) throws Exception {
            identity = (int) f.identity;
            if (uid != 0) acknowledge(f.ackId);
            if (f.command == LOGIN && f.extraCmd == GATE) {
                JSONObject rsaKey = new JSONObject()
                        .put("key", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()))
                        .put("version", RSA_VERSION);
                send(LOGIN, GATE, 0, 0, rsaKey.toString(), false);
            } else if (f.command == LOGIN && f.extraCmd == KEY) {
                onKey(new JSONObject(f.body));
            } else if (f.command == LOGIN) {
                onLogin(f);
            } else if (uid == 0) {
                send(f.command, f.extraCmd, 401, 0, null, true);
            } else if (f.command == PING) {
                pings.computeIfAbsent(uid, k -> new AtomicInteger()).incrementAndGet();
                send(PING, 0, 0, 0, null, true);
            } else if (f.command == SYNC) {
                onSubscribe(new JSONObject(f.body).getJSONObject("bus_buf"));
            } else {
                onRequest(f.command, new JSONObject(f.body));
            }
        }

        void onKey(JSONObject body) {
            try {
                if (body.optInt("version") != RSA_VERSION) throw new IllegalArgumentException("old rsa key");
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
                key = new String(cipher.doFinal(Base64.getDecoder().decode(body.getString("key"))), StandardCharsets.UTF_8);
                send(LOGIN, KEY_ACK, 0, 0, null, false);
            } catch (Exception e) {
                send(LOGIN, KEY_ACK, 1, 0, null, false);
            }
        }

        void onLogin(Frame f) throws Exception {
            long user = key == null ? 0 : new JSONObject(f.body).optLong("uid");
            if (user <= 0) {
                send(LOGIN, 0, 401, 0, null, true);
                return;
            }
            for (Session other : sessions) {
                if (other != this && other.uid == user) other.close();
            }
            uid = user;
            logins.computeIfAbsent(user, k -> new AtomicInteger()).incrementAndGet();
            send(LOGIN, 0, 0, 0, null, true);
            acknowledge(f.ackId);
            List<Map.Entry<Long, JSONObject>> pending;
            synchronized (held) {
                pending = new ArrayList<>(held.getOrDefault(user, new TreeMap<>()).entrySet());
            }
            for (Map.Entry<Long, JSONObject> message : pending) {
                send(DATA, 0, 0, message.getKey(), message.getValue().toString(), true);
            }
        }

        void acknowledge(long ackId) {
            synchronized (held) {
                TreeMap<Long, JSONObject> messages = held.get(uid);
                if (messages != null) messages.headMap(ackId, true).clear();
            }
        }

        void onSubscribe(JSONObject request) throws Exception {
            String topic = request.getString("topic");
            Set<String> subscribed = topics.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
            if (request.optInt("type") == 2) {
                subscribed.remove(topic);
            } else {
                subscribed.add(topic);
            }
            send(SYNC, 0, 0, 0, request.toString(), true);
        }

        /** Answers with the request's own "b" and hands it to the other users of its topic. */
        void onRequest(int command, JSONObject frame) throws Exception {
            JSONObject request = frame.optJSONObject("bus_buf");
            if (request == null) {
                send(command, 0, 400, 0, null, true);
                return;
            }
            request.put("userid", uid);
            JSONObject answer = new JSONObject().put("b", request.optJSONObject("b")).put("userid", uid).put("code", 0);
            send(command, 0, 0, 0, answer.toString(), true);
            String topic = request.optString("liveid");
            if (topic.isEmpty()) return;
            for (Map.Entry<Long, Set<String>> user : topics.entrySet()) {
                if (user.getKey() != uid && user.getValue().contains(topic)) {
                    deliver(user.getKey(), request);
                }
            }
        }
    }
}
