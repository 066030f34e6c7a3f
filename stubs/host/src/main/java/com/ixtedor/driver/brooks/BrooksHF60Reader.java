// Stand-in for the Brooks HF60 reader driver: plain text lines over TCP.
package com.ixtedor.driver.brooks;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends one {@code <Parameter> <values>} line per setting; each reader line becomes a message for the listeners. */
public class BrooksHF60Reader {
	private final Socket socket;
	private final Writer out;
	private final List<BrooksHF60MessageListener> listeners = new CopyOnWriteArrayList<>();

	/** Connects and reads the reader's lines on a thread. */
	public BrooksHF60Reader(String ip, int port) throws IOException {
		socket = new Socket(ip, port);
		out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		Thread t = new Thread(() -> {
			try {
				for (String line; (line = in.readLine()) != null; ) {
					BrooksHF60Message m = parse(line);
					for (BrooksHF60MessageListener l : listeners) l.messageReceived(m);
				}
			} catch (IOException e) {
				// closed
			}
		}, "BrooksHF60Reader");
		t.setDaemon(true);
		t.start();
	}

	private static BrooksHF60Message parse(String line) {
		String[] f = line.trim().split("\\s+");
		if (f.length == 4 && f[0].equals("TAG")) {
			try {
				return new BrooksHF60TagMessage(line, f[1], Short.parseShort(f[2]), Long.parseLong(f[3]));
			} catch (NumberFormatException e) {
				// not a tag line
			}
		}
		return new BrooksHF60Message(line);
	}

	public void addBrooksHF60TagMessageListener(BrooksHF60MessageListener listener) { listeners.add(listener); }

	public void setModulationParameter(boolean maxModulation) throws IOException { send("Modulation " + maxModulation); }

	public void setPollingFalloutParameter(int fallout) throws IOException { send("PollingFallout " + fallout); }

	public void setTransponderTypeParameter(String type) throws IOException { send("TransponderType " + type); }

	public void setPollingModeParameter(boolean ant1, boolean ant2, boolean ant3, boolean ant4, boolean ant5, boolean readerToReader, boolean newTags) throws IOException {
		send("PollingMode " + ant1 + " " + ant2 + " " + ant3 + " " + ant4 + " " + ant5 + " " + readerToReader + " " + newTags);
	}

	public void setPollingFrequencyParameter(int frequency) throws IOException { send("PollingFrequency " + frequency); }

	public void reset() throws IOException { send("RESET"); }

	public void disconnect() throws IOException { socket.close(); }

	private void send(String line) throws IOException {
		out.write(line + "\n");
		out.flush();
	}
}
