/*
 * Logs in and defines spec "example" from the given file, then reads its reports twice: once by
 * poll, and once pushed to a TCPSubscriptionService on the given loopback port after subscribing
 * it. It then unsubscribes, undefines the spec and stops the service.
 */
import com.ixtedor.ale.client.ALEClient;
import com.ixtedor.ale.client.TCPSubscriptionService;

import epcglobalAleXsd1.ECReportsDocument;
import epcglobalAleXsd1.ECSpecDocument;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * ALEClient in short: java -cp <classpath> examples/ClientExample.java <service URL> <user>
 * <password> <spec.xml> <TCP port for pushed reports>
 */
public class ClientExample {

	public static void main(String[] args) throws Exception {
		ALEClient client = new ALEClient(args[0]);
		if (!client.login(args[1], args[2]))
			throw new IllegalStateException("Login refused.");
		client.define("example", ECSpecDocument.Factory.parse(new File(args[3])).getECSpec());

		int port = Integer.parseInt(args[4]);
		TCPSubscriptionService service = new TCPSubscriptionService(port, InetAddress.getByName("127.0.0.1"));
		LinkedBlockingQueue<ECReportsDocument> pushed = new LinkedBlockingQueue<ECReportsDocument>();
		service.addECReportsListener(pushed::add);
		service.start();
		client.subscribe("example", "tcp://127.0.0.1:" + port);

		System.out.println("Polled:\n" + client.poll("example"));
		// take blocks until the first pushed report arrives, so the program waits here for the
		// server's first delivery.
		System.out.println("Pushed:\n" + pushed.take());

		client.unsubscribe("example", "tcp://127.0.0.1:" + port);
		client.undefine("example");
		service.stop();
	}
}
