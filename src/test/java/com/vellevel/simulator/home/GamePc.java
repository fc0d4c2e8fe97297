package com.vellevel.simulator.home;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The game PC's telemetry plug-in on this machine: it hears the app's heartbeat on the group's heartbeat port,
 * answers that the game is there (0x2001) and sends game data packets (0x2003) to the game's port, over the
 * loopback interface. Packets are little-endian: length, type, then the type's body.
 */
final class GamePc implements AutoCloseable {
    static final int HEARTBEAT_PORT = 6550;
    private final InetAddress group;
    private final MulticastSocket socket;

    GamePc(String groupIp) throws Exception {
        this(groupIp, true);
    }

    /**
     * On the loopback interface, or on the machine's default one (for a screen that names no interface): its
     * packets then come back to this machine as if from the network.
     */
    GamePc(String groupIp, boolean loopback) throws Exception {
        group = InetAddress.getByName(groupIp);
        // The socket is bound to the heartbeat port, so heard() only sees packets sent there. Data
        // packets go out to other ports through send().
        socket = new MulticastSocket(HEARTBEAT_PORT);
        if (loopback) {
            // The interface is set before joinGroup, which joins on the socket's set interface.
            socket.setNetworkInterface(NetworkInterface.getByInetAddress(InetAddress.getLoopbackAddress()));
        } else {
            socket.setLoopbackMode(false); // false: the machine's own sockets hear it
        }
        socket.joinGroup(group);
        // Each receive waits up to 200 ms afresh, so a stream of packets of other types keeps
        // heard() looping past 200 ms.
        socket.setSoTimeout(200);
    }

    /** The next packet on the heartbeat port that is of the given type; null when none comes in 200 ms. */
    byte[] heard(int type) throws Exception {
        byte[] buffer = new byte[2048];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            while (true) {
                socket.receive(packet);
                ByteBuffer b = ByteBuffer.wrap(buffer, 0, packet.getLength()).order(ByteOrder.LITTLE_ENDIAN);
                // Shorter packets are skipped, because the type is the int at offset 4 and 8 bytes
                // are needed to read it.
                if (packet.getLength() >= 8 && b.getInt(4) == type) {
                    // The buffer is reused by the next receive, so the packet's bytes are copied
                    // out at their exact length.
                    byte[] out = new byte[packet.getLength()];
                    System.arraycopy(buffer, 0, out, 0, out.length);
                    return out;
                }
            }
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    /** Tells the app that the game is running and will send its data. */
    void answerHello() throws Exception {
        // The length 8 counts the whole packet: the length and type fields, with no body.
        send(HEARTBEAT_PORT, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(8).putInt(0x2001).array());
    }

    /** One game data packet of (key, float value) records to the game's port. */
    void sendData(int port, String name, int[] keys, float[] values) throws Exception {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int i = 0; i < keys.length; i++) {
            // write(int) keeps only the low 8 bits, so each key must fit in one byte; 0xA5, 215
            // and 217 do. Each record is 6 bytes. keys and values must be the same length.
            payload.write(keys[i]);
            payload.write(4);
            payload.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(values[i]).array());
        }
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_16LE);
        // The six int fields make up the 24. For "AC" (4 bytes in UTF-16LE) and one record the
        // length is 24 + 4 + 6 = 34; with two records it is 40.
        int length = 4 * 6 + nameBytes.length + payload.size();
        ByteBuffer b = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(length).putInt(0x2003).putInt(0x10).putInt(nameBytes.length).put(nameBytes).putInt(1).putInt(payload.size()).put(payload.toByteArray());
        send(port, b.array());
    }

    private void send(int port, byte[] data) throws Exception {
        socket.send(new DatagramPacket(data, data.length, group, port));
    }

    @Override
    public void close() {
        socket.close();
    }
}
