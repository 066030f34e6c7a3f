// Stand-in for the Alien reader SDK's AlienClass1Reader: plain text commands over TCP.
package com.alien.enterpriseRFID.reader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/** Sends {@code set <Name> = <value>} lines to the reader's command port, one answer line each. */
public class AlienClass1Reader {
	private final String ip;
	private final int port;
	private String username, password;
	private Socket socket;
	private BufferedReader in;
	private Writer out;

	public AlienClass1Reader(String ip, int commandPort) {
		this.ip = ip;
		this.port = commandPort;
	}

	public void setUsername(String username) { this.username = username; }

	public void setPassword(String password) { this.password = password; }

	/** Connects with a 5 s timeout and sends the username and password lines. */
	public void open() throws AlienReaderException {
		try {
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), 5000);
			socket.setSoTimeout(5000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			out.write(username + "\n" + password + "\n");
			out.flush();
		} catch (SocketTimeoutException e) {
			throw new AlienReaderTimeoutException(e.toString());
		} catch (IOException e) {
			throw new AlienReaderConnectionException(e.toString());
		}
	}

	public void setNotifyAddress(String host, int port) throws AlienReaderException { command("NotifyAddress = " + host + ":" + port); }

	public void setNotifyFormat(String format) throws AlienReaderException { command("NotifyFormat = " + format); }

	public void setNotifyTrigger(String trigger) throws AlienReaderException { command("NotifyTrigger = " + trigger); }

	public void setNotifyHeader(int header) throws AlienReaderException { command("NotifyHeader = " + header); }

	public void setTagType(int tagType) throws AlienReaderException { command("TagType = " + tagType); }

	public void setNotifyMode(int mode) throws AlienReaderException { command("NotifyMode = " + mode); }

	public void setAcquireMode(String mode) throws AlienReaderException { command("AcquireMode = " + mode); }

	public void autoModeReset() throws AlienReaderException { command("AutoModeReset"); }

	public void setAutoStopTimer(int millis) throws AlienReaderException { command("AutoStopTimer = " + millis); }

	public void setAutoMode(int mode) throws AlienReaderException { command("AutoMode = " + mode); }

	public void close() {
		try {
			if (socket != null) socket.close();
		} catch (IOException e) {
			// already gone
		}
		socket = null;
	}

	/** Sends {@code set <cmd>} and reads the answer line. */
	private void command(String cmd) throws AlienReaderException {
		if (socket == null) throw new AlienReaderNotValidException("Reader not open.");
		String answer;
		try {
			out.write("set " + cmd + "\n");
			out.flush();
			answer = in.readLine();
		} catch (SocketTimeoutException e) {
			throw new AlienReaderTimeoutException(e.toString());
		} catch (IOException e) {
			throw new AlienReaderConnectionException(e.toString());
		}
		if (answer == null) throw new AlienReaderConnectionException("Connection closed by reader.");
		if (answer.startsWith("Error")) throw new AlienReaderException(answer);
	}
}
