package com.vellevel.simulator.player;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;

/**
 * The game PC of the rig, on this host: it answers the app's multicast subscription (224.0.0.251:6550) and sends
 * telemetry to the first game's port (6551), on the network interface the app listens on, with local loopback so
 * the app on the same host receives it.
 */
final class GamePc implements AutoCloseable {
    private static final int CONNECTED = 8193;
    private static final int TELEMETRY = 8195;
    private static final int SPEED = 215;

    private final InetAddress group = InetAddress.getByName("224.0.0.251");
    private final MulticastSocket socket = new MulticastSocket();

    GamePc() throws IOException {
        socket.setNetworkInterface(lan());
        // The argument disables loopback, so false keeps it on, letting the app on this host
        // receive the packets.
        socket.setLoopbackMode(false);
    }

    /**
     * The first interface that is up, is not loopback and has an IPv4 address; with none the rig
     * cannot run.
     */
    private static NetworkInterface lan() throws IOException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (ni.isUp() && !ni.isLoopback()) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address) {
                        return ni;
                    }
                }
            }
        }
        throw new IOException("no network interface");
    }

    /** Says the subscription is accepted, then sends one telemetry packet with the speed. */
    void streamSpeed(float kmh) {
        try {
            // Eight bytes: the total length, 8, then the CONNECTED type, both little-endian.
            ByteBuffer hello = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(8).putInt(CONNECTED);
            socket.send(new DatagramPacket(hello.array(), 8, group, 6550));
            // One parameter: a byte id, a byte size of 4, then the float speed, 6 bytes.
            ByteBuffer params = ByteBuffer.allocate(6).order(ByteOrder.LITTLE_ENDIAN).put((byte) SPEED).put((byte) 4).putFloat(kmh);
            // A 24-byte header of six ints plus the 6 parameter bytes: 30 bytes, whose length is
            // the first int.
            ByteBuffer packet = ByteBuffer.allocate(24 + params.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            // The parameter length is written twice in the header.
            packet.putInt(packet.capacity()).putInt(TELEMETRY).putInt(1).putInt(0).putInt(params.capacity()).putInt(params.capacity())
                    .put(params.array());
            socket.send(new DatagramPacket(packet.array(), packet.capacity(), group, 6551));
        } catch (IOException e) {
            // Unchecked, so tests can call this without declaring IOException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
