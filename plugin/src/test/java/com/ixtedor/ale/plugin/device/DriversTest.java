/*
 * Builds each reader driver through Device.Factory by its plug-in's simple name and plays the
 * reader on 127.0.0.1. The reader is played by a line-based socket peer, a raw frame sender, an
 * HTTP server, or nothing for the simulator. Tag events from every device arrive in one queue
 * through a static tag listener. expect picks out those of one device and checks EPC, antenna and
 * sometimes discover time.
 */
package com.ixtedor.ale.plugin.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixtedor.ale.StandardEPCMetaData;
import com.ixtedor.ale.TagEvent;
import com.ixtedor.ale.plugin.Device;
import com.ixtedor.ale.plugin.PluginInitException;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Instant;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Each driver created by plug-in name as the server does, its reader played on 127.0.0.1. */
public class DriversTest {

	/**
	 * Hex EPCs paired with the URIs the drivers are expected to turn them into.
	 */
	private static final String GID = "350000001000002000000003", GID_URI = "urn:epc:id:gid:1.2.3";
	private static final String SGTIN = "3074257BF7194E4000001A85", SGTIN_URI = "urn:epc:id:sgtin:0614141.812345.6789";

	private final BlockingQueue<TagEvent> events = new LinkedBlockingQueue<>();
	private final Consumer<TagEvent> sink = events::add;
	private final List<Device> started = new ArrayList<>();
	private final List<Closeable> open = new ArrayList<>();

	@Before
	public void listen() {
		Device.Factory.addTagListener(sink);
	}

	@After
	public void stop() throws IOException {
		// Devices are stopped before their peers close. The listener is static, so it is removed
		// here, or later tests would keep feeding this test's queue.
		for (Device d : started) d.stop();
		for (Closeable c : open) c.close();
		Device.Factory.removeTagListener(sink);
	}

	/** Loads com.ixtedor.ale.plugin.device.cls and inits a device of its plug-in; IPAddress 127.0.0.1 unless set. */
	private static Device create(String cls, String... settings) throws Exception {
		// Class.forName loads and initializes the driver class before the factory is asked for it.
		Class.forName("com.ixtedor.ale.plugin.device." + cls);
		Map<String, String> m = new HashMap<>();
		m.put("IPAddress", "127.0.0.1");
		// Settings come as name, value pairs and are put after the default, so an IPAddress pair
		// replaces 127.0.0.1.
		for (int i = 0; i < settings.length; i += 2) m.put(settings[i], settings[i + 1]);
		// Only the part after the last dot is the plug-in name. "simulator.GIDSimulator" gives
		// "GIDSimulator"; "PluginDeviceSample" has no dot, so lastIndexOf answers -1 and the whole
		// name is used.
		Device d = Device.Factory.newInstance(cls.substring(cls.lastIndexOf('.') + 1), "reader1", m, true);
		d.init();
		return d;
	}

	private Device start(String cls, String... settings) throws Exception {
		Device d = create(cls, settings);
		started.add(d);
		d.start();
		return d;
	}

	/** Asserts the next event of d (within 5 s) has this EPC and antenna. */
	private TagEvent expect(Device d, String epc, int antenna) throws InterruptedException {
		for (TagEvent e; (e = events.poll(5, TimeUnit.SECONDS)) != null; ) {
			// Events of other devices are taken off the queue and dropped, not put back.
			if (((StandardEPCMetaData) e.getTag().getMetaData()).getLogicalReader() != d) continue;
			assertEquals(epc, e.getTag().getEpc());
			assertEquals(antenna, (int) e.getAntennaPort());
			return e;
		}
		throw new AssertionError("no tag event from " + d.getName());
	}

	private static int freePort() throws IOException {
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return free.getLocalPort();
		}
	}

	private static void send(int port, byte[] b) throws IOException {
		try (Socket s = new Socket("127.0.0.1", port)) {
			s.getOutputStream().write(b);
		}
	}

	/** Plays a text reader on 127.0.0.1: queues the lines it gets, answers "ok" to each "set" line. */
	private class Reader extends Thread {
		final ServerSocket ss;
		final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		PrintWriter out;

		Reader() throws IOException {
			this(0);
		}

		Reader(int port) throws IOException {
			ss = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"));
			open.add(ss);
			setDaemon(true);
			start();
		}

		public void run() {
			// Accepts only one connection; a test that needs a second one opens a new Reader on
			// the same port.
			try (Socket s = ss.accept()) {
				out = new PrintWriter(s.getOutputStream(), true);
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				// The "ok" reply goes out before the line is queued, so a driver waiting for it is
				// answered even before the test reads the line.
				for (String l; (l = in.readLine()) != null; lines.add(l))
					if (l.startsWith("set ")) out.println("ok");
			} catch (IOException e) {
				// closed
			}
		}

		String port() {
			return "" + ss.getLocalPort();
		}

		/** The next line from the driver, within 5 s. */
		String next() throws InterruptedException {
			String l = lines.poll(5, TimeUnit.SECONDS);
			assertNotNull("no line from the driver", l);
			return l;
		}
	}

	@Test
	public void gidSimulatorFiresRisingSerials() throws Exception {
		Device d = start("simulator.GIDSimulator", "ManagerNumber", "7", "ObjectClass", "9", "TagsPerInterval", "3");
		// Three tags per interval give serials 0, 1 and 2 under manager 7 and object class 9, all
		// on antenna 0.
		for (int i = 0; i < 3; i++) expect(d, "urn:epc:id:gid:7.9." + i, 0);
	}

	@Test
	public void alienFiresNotifiedTags() throws Exception {
		// the first start finds no reader; the second listens on the same notify port again
		int port = freePort();
		// No peer listens on the command port yet, so this first start leaves the device not
		// running.
		Device d = start("alien.Alien9xxx", "CommandPort", "" + port, "Username", "u1", "Password", "p1");
		assertFalse(d.isRunning());
		Reader r = new Reader(port);
		d.start();
		assertEquals("u1", r.next());
		assertEquals("p1", r.next());
		String notify = r.next();
		assertTrue(notify, notify.startsWith("set NotifyAddress = "));
		// The notify port is the number after the last colon of that line. Each record sent there
		// is a hex EPC, a discover time and an antenna, separated by commas.
		send(Integer.parseInt(notify.substring(notify.lastIndexOf(':') + 1)), (SGTIN + ",1234,2\n" + GID + ",1235,1\n").getBytes());
		assertEquals(1234, expect(d, SGTIN_URI, 2).getDiscoverTime());
		expect(d, GID_URI, 1);
	}

	@Test
	public void intermecFiresTagLines() throws Exception {
		Reader r = new Reader();
		Device d = start("intermec.IntermecIF5", "Port", r.port());
		assertEquals("READ", r.next());
		r.out.println("EVT:TAG " + SGTIN);
		expect(d, SGTIN_URI, 0);
	}

	@Test
	public void brooksFiresTagLines() throws Exception {
		Reader r = new Reader();
		Device d = start("brooks.BrooksHF60", "Port", r.port());
		assertEquals("Modulation true", r.next());
		// The fields after the hex EPC are the antenna, 3, and the discover time, 1234, as the
		// assertion below checks.
		r.out.println("TAG " + GID + " 3 1234");
		assertEquals(1234, expect(d, GID_URI, 3).getDiscoverTime());
	}

	@Test
	public void feigFiresNotificationFrame() throws Exception {
		// a start on a port in use fails, and stop then has nothing to stop
		int port;
		Device d;
		try (ServerSocket taken = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = taken.getLocalPort();
			// The taken socket still holds the port, so this start cannot listen; the try closes
			// it before the second start.
			d = start("feig.FEIGLRU1000", "ListenPort", "" + port);
			assertFalse(d.isRunning());
			d.stop();
		}
		d.start();
		// record 1: IDD, timer 10:20:40.500 (ms word 0x9E34), antenna 1; record 2: IDD, a data block of 1x2 bytes,
		// the same timer, the date 2026-12-17 at UTC+1 (zone byte 13), antenna 2
		byte[] r1 = feigRecord(0x31, 10, 20, 0x9E, 0x34, 1);
		byte[] r2 = feigRecord(0x73, 0, 1, 2, 0xAA, 0xBB, 10, 20, 0x9E, 0x34, 20, 26, 12, 17, 13, 2);
		byte[] f = Arrays.copyOf(r1, r1.length + r2.length);
		System.arraycopy(r2, 0, f, r1.length, r2.length);
		send(port, f);
		long t = expect(d, GID_URI, 1).getDiscoverTime();
		// The first record carries no date, so only its time of day in the system zone is checked.
		assertEquals(LocalTime.of(10, 20, 40, 500_000_000), LocalTime.ofInstant(Instant.ofEpochMilli(t), ZoneId.systemDefault()));
		assertEquals(OffsetDateTime.parse("2026-12-17T10:20:40.500+01:00").toInstant().toEpochMilli(), expect(d, GID_URI, 2).getDiscoverTime());
	}

	/** A FEIG notification record: STX, length, control 0x22, status 0, TR-DATA1, record end, IDD of 14 bytes (2 then the EPC), then more. */
	private static byte[] feigRecord(int trData1, int... more) {
		// There are 28 fixed bytes, then the extra ones. With six extra bytes, as in r1, the frame
		// is 34 bytes long and byte 10 holds 34 - 11 = 23.
		byte[] f = new byte[28 + more.length];
		f[0] = 2;
		f[2] = (byte) f.length;
		f[4] = 0x22;
		f[6] = (byte) trData1;
		f[10] = (byte) (f.length - 11);
		f[13] = 14;
		System.arraycopy(HexFormat.of().parseHex(GID), 0, f, 16, 12);
		for (int i = 0; i < more.length; i++) f[28 + i] = (byte) more[i];
		return f;
	}

	@Test
	public void symbolPollsAndSkipsBadTags() throws Exception {
		byte[] doc = ("<Matrics><EventGroup><TagList><tag raw='" + SGTIN + "' time='10' rpl='2'/><tag raw='zz' time='11' rpl='1'/>"
				+ "<tag raw='" + GID + "' time='1F' rpl='3'/></TagList></EventGroup></Matrics>").getBytes();
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/cgi-bin/dataProxy", x -> {
			// Only the exact query oper=queryTags&raw=1 gets the document; any other request gets
			// an empty body.
			byte[] b = "oper=queryTags&raw=1".equals(x.getRequestURI().getQuery()) ? doc : new byte[0];
			x.sendResponseHeaders(200, b.length);
			x.getResponseBody().write(b);
			x.close();
		});
		http.start();
		open.add(() -> http.stop(0));
		Device d = start("symbol.SymbolXR400", "Port", "" + http.getAddress().getPort());
		// The expected times read the time attribute as hex seconds: 0x10 is 16 s and 0x1F is 31
		// s. The tag with raw 'zz' gives no event, so the GID tag comes next.
		assertEquals(16000, expect(d, SGTIN_URI, 2).getDiscoverTime());
		assertEquals(31000, expect(d, GID_URI, 3).getDiscoverTime());
	}

	@Test
	public void thingMagicDeclaresCursorAndFiresTags() throws Exception {
		Reader r = new Reader();
		// Repeat 100 shows up in the SET auto line checked below.
		Device d = start("thingmagic.ThingMagicMercury", "Port", r.port(), "Repeat", "100");
		assertEquals("RESET;", r.next());
		assertEquals("DECLARE c1 CURSOR FOR SELECT id, protocol_id, timestamp FROM tag_id;", r.next());
		assertEquals("SET auto c1 = ON, repeat = 100", r.next());
		r.out.println("0x0000" + SGTIN + "|1|1234.5\n0x0000" + GID + "|1|1235.75");
		// Timestamps lose their fraction: 1234.5 gives 1234 and 1235.75 gives 1235, so the value
		// is cut, not rounded.
		assertEquals(1234, expect(d, SGTIN_URI, 0).getDiscoverTime());
		assertEquals(1235, expect(d, GID_URI, 0).getDiscoverTime());
		// stopped, it closes the cursor; started again, it declares it anew
		d.stop();
		assertEquals("SET auto c1 = OFF;", r.next());
		// the listener's own stop may also send OFF when it ends its loop at the same time
		String next;
		while ((next = r.next()).equals("SET auto c1 = OFF;"));
		assertEquals("CLOSE c1;", next);
		r.ss.close();
		// The old socket is closed and a new Reader binds the same port, so the restarted driver
		// reconnects there.
		r = new Reader(Integer.parseInt(r.port()));
		d.start();
		assertEquals("RESET;", r.next());
	}

	@Test
	public void sampleStartsAndStops() throws Exception {
		Device d = start("PluginDeviceSample");
		assertTrue(d.isRunning());
		d.stop();
		assertFalse(d.isRunning());
	}

	@Test
	public void initRefusesBadSettings() {
		String off = "false";
		// Each row is a plug-in followed by its settings. They are a command port of 65536, one
		// past the largest TCP port, all five antennas off, a repeat of 0, and an empty IPAddress
		// for three drivers.
		String[][] bad = {{"alien.Alien9xxx", "CommandPort", "65536"},
				{"brooks.BrooksHF60", "Antenna1", off, "Antenna2", off, "Antenna3", off, "Antenna4", off, "Antenna5", off},
				{"thingmagic.ThingMagicMercury", "Repeat", "0"}, {"alien.Alien9xxx", "IPAddress", ""},
				{"brooks.BrooksHF60", "IPAddress", ""}, {"thingmagic.ThingMagicMercury", "IPAddress", ""}};
		for (String[] b : bad)
			assertThrows(Arrays.toString(b), PluginInitException.class, () -> create(b[0], Arrays.copyOfRange(b, 1, b.length)));
	}
}
