/*
 * Sends one NTP client request over UDP and returns the server's reply with the local time it
 * arrived. The socket is opened on the first query and reused after that. Its timeout is read only
 * when it opens, so timeoutMillis must be set before the first call. A reply whose originate
 * timestamp does not echo the request's transmit time is rejected.
 */
package app.analytics2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.Charset;

import sync.Monitor;

public final class NtpClient {
    public static final Monitor defaultLock = new Monitor();
    public boolean socketOpen;
    public DatagramSocket socket;
    public int timeoutMillis;
    public final Monitor lock;
    public final int version;

    public NtpClient() {
        Charset.defaultCharset();
        this.lock = defaultLock;
        this.version = 3;
    }

    public final NtpResult query(InetAddress inetAddress) throws IOException {
        if (!this.socketOpen) {
            DatagramSocket datagramSocket = new DatagramSocket();
            this.socket = datagramSocket;
            datagramSocket.setSoTimeout(this.timeoutMillis);
            this.socketOpen = true;
        }
        NtpPacket ntpPacket = new NtpPacket();
        byte[] data = ntpPacket.buffer;
        // The low three bits hold the mode, 3 (client).
        data[0] = (byte) ((data[0] & 0xf8) | 3);
        // Bits 3 to 5 hold the protocol version.
        data[0] = (byte) ((data[0] & 0xc7) | ((this.version & 7) << 3));
        DatagramPacket packet = ntpPacket.getDatagramPacket();
        packet.setAddress(inetAddress);
        packet.setPort(123);
        NtpPacket responsePacket = new NtpPacket();
        DatagramPacket response = responsePacket.getDatagramPacket();
        long currentTimeMillis = System.currentTimeMillis();
        // Times before the base are counted from the 1900 NTP epoch, with the top bit of the
        // seconds set. Later times are counted from the base.
        boolean beforeBase = currentTimeMillis < 2085978496000L;
        long baseTime = currentTimeMillis - (beforeBase ? -2208988800000L : 2085978496000L);
        long seconds = baseTime / 1000L;
        if (beforeBase) {
            seconds |= 0x80000000L;
        }
        // NTP timestamp: seconds in the high 32 bits, fraction of a second in the low 32 bits
        long transmitTime = (baseTime % 1000L * 4294967296L / 1000L) | (seconds << 32);
        long remaining = transmitTime;
        // Writes the timestamp big-endian into bytes 40 to 47, the transmit-time field.
        for (int i = 7; i >= 0; i--) {
            data[i + 40] = (byte) (remaining & 0xffL);
            remaining >>>= 8;
        }
        this.socket.send(packet);
        this.socket.receive(response);
        long receiveTime = System.currentTimeMillis();
        // The server copies the client's transmit time into offset 24, so a mismatch means the
        // reply is not for this request.
        if (transmitTime != responsePacket.getTimestamp(24).ntpValue) {
            throw new IOException("Originate time does not match the request");
        }
        return new NtpResult(responsePacket, receiveTime);
    }
}
