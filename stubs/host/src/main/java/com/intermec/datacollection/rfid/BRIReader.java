// Stand-in for the Intermec BRI SDK's BRIReader: plain text BRI lines over TCP.
package com.intermec.datacollection.rfid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends {@code READ} / {@code READ STOP}; each line {@code EVT:TAG <hex>} becomes a {@link TagEvent}. */
public class BRIReader {
	private final Socket socket;
	private final Writer out;
	private final List<TagEventListener> listeners = new CopyOnWriteArrayList<>();

	/** Connects to {@code tcp://host:port}. */
	public BRIReader(String uri) throws BasicReaderException {
		try {
			URI u = new URI(uri);
			socket = new Socket(u.getHost(), u.getPort());
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new BasicReaderException(uri + ": " + e);
		}
	}

	public void addTagEventListener(TagEventListener listener) { listeners.add(listener); }

	/** Sends {@code READ} and reports the reader's tag lines on a thread. */
	public void startReadingTags(int n) throws BRIParserException, BasicReaderException {
		send("READ");
		Thread t = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				for (String line; (line = in.readLine()) != null; ) {
					if (!line.startsWith("EVT:TAG ")) continue;
					TagEvent e = new TagEvent(line.substring(8).trim());
					for (TagEventListener l : listeners) l.tagRead(e);
				}
			} catch (IOException e) {
				// closed
			}
		}, "BRIReader");
		t.setDaemon(true);
		t.start();
	}

	/** Sends {@code READ STOP} and closes. */
	public void stopReadingTags() throws BasicReaderException {
		try {
			send("READ STOP");
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private void send(String line) throws BasicReaderException {
		try {
			out.write(line + "\n");
			out.flush();
		} catch (IOException e) {
			throw new BasicReaderException(e.toString());
		}
	}
}
