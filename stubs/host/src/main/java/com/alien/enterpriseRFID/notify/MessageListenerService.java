// Stand-in for the Alien reader SDK's MessageListenerService: receives notifications over TCP.
package com.alien.enterpriseRFID.notify;

import com.alien.enterpriseRFID.tags.Tag;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Each connection is one message; each line {@code <tag id hex>,<discover time ms>,<antenna>} one tag. */
public class MessageListenerService {
	private final int port;
	private MessageListener listener;
	private ServerSocket server;
	private Thread acceptThread;

	public MessageListenerService(int port) { this.port = port; }

	public void setMessageListener(MessageListener listener) { this.listener = listener; }

	/** Listens on the port on all local addresses and accepts connections on a thread. */
	public void startService() throws IOException {
		ServerSocket ss = new ServerSocket(port);
		server = ss;
		Thread t = acceptThread = new Thread(() -> {
			while (!ss.isClosed()) {
				try (Socket s = ss.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
					List<Tag> tags = new ArrayList<>();
					for (String line; (line = in.readLine()) != null; ) {
						if (line.isBlank()) continue;
						String[] f = line.trim().split(",");
						tags.add(new Tag(f[0], Long.parseLong(f[1]), Integer.parseInt(f[2])));
					}
					if (listener != null) listener.messageReceived(new Message(tags.toArray(new Tag[0])));
				} catch (Exception e) {
					// closed, or a malformed message: dropped
				}
			}
		}, "MessageListenerService-" + port);
		t.setDaemon(true);
		t.start();
	}

	public void stopService() {
		try {
			if (server != null) server.close();
			// the port is free again only once the accept thread has left accept()
			if (acceptThread != null) acceptThread.join();
		} catch (IOException e) {
			// already closed
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
