/*
 * Emails each ALE report, as its XML text, to the address in a mailto URI. The SMTP host, port and
 * credentials come from the application settings on every send, not from this plugin, whose only
 * setting is the address. Each notifySubscriber call opens and closes its own transport.
 */
package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.MainApp;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.ale.settings.Settings;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;

@PluginName("mailto")
public class SMTPNotifier extends Notifier {
	private static final Logger logger = LoggerFactory.make();
	
	static {
		Notifier.Factory.setPlugin(SMTPNotifier.class);
	}
	
	private String uri;
	
	@PluginSetting(name = "email", defaultValue = "reports@mail.example", index = 0)
	public String email;

	@Override
	public void init(String uri) {
		this.uri = uri;
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		Settings s = MainApp.getInstance().getSettings();
		Properties props = new Properties();
		// Settings are read on each call, so changed SMTP settings apply to the next report
		// without re-running init. Both timeouts are 30 seconds.
		props.put("mail.host", s.getSmtpHost());
		props.put("mail.smtp.port", s.getSmtpPort());
		props.put("mail.smtp.timeout", 30000);
		props.put("mail.smtp.connectiontimeout", 30000);

		Session session = Session.getInstance(props);
		Transport tr = session.getTransport("smtp");

		// A non-empty username selects the authenticated connect. A missing password is only
		// logged, and the connect is still attempted with it.
		if (s.getSmtpUser() != null && s.getSmtpUser().length() > 0) {
			if (s.getSmtpPass() == null || s.getSmtpPass().length() < 1) {
				logger.error("SMTP Settings Error: A username was specified, but not a password.");
			}
			tr.connect(s.getSmtpUser(), s.getSmtpPass());
		} else {
			tr.connect();
		}

		try {
		MimeMessage msg = new MimeMessage(session);

		InternetAddress from = new InternetAddress(uri.toLowerCase().replace("mailto:", ""));
		InternetAddress to = new InternetAddress(uri.toLowerCase().replace("mailto:", ""));

		msg.setFrom(from);
		msg.addRecipient(Message.RecipientType.TO, to);

		msg.setSubject(reports.getSpecName());
		// The subject is the ECSpec name, and the body is the report XML sent as text/plain.
		msg.setContent(reports.toXmlBeanType().xmlText(), "text/plain");

		// Transport.sendMessage does not call saveChanges itself, so the headers are updated here
		// before sending.
		msg.saveChanges();
		tr.sendMessage(msg, msg.getAllRecipients());
		} finally {
			// Closed also when the address or the send fails.
			tr.close();
		}
		
		logger.trace("notifySubscriber :: exit");
	}

	@Override
	public String getURIfromFields() throws Exception {
		// Adding the mailto: prefix here matches the prefix that notifySubscriber strips off
		// again.
		return "mailto:" + email;
	}

}
