/*
 * Stores every tag in an ALE event-cycle report as one row of tblEventReport through JDBC.
 * getURIfromFields builds a driver-specific JDBC URL from the Driver, Host, Port, Schema, Username
 * and Password settings. init takes a URL and opens a connection for it, or reuses one already
 * held, and notifySubscriber inserts the report's rows in batches. One connection per distinct URL
 * string is kept in a static map and shared by every instance given that URL. For each row,
 * setMemberParameters binds the tag columns and notifySubscriber binds the report columns before
 * the row is added to the batch.
 */
package com.ixtedor.ale.plugin.notifier;

import com.ixtedor.ale.LoggerFactory;
import com.ixtedor.ale.StandardEPCMetaData;
import com.ixtedor.ale.ec.ECReport;
import com.ixtedor.ale.ec.ECReportGroup;
import com.ixtedor.ale.ec.ECReportGroupListMember;
import com.ixtedor.ale.ec.ECReports;
import com.ixtedor.ale.plugin.Notifier;
import com.ixtedor.ale.plugin.PluginName;
import com.ixtedor.ale.plugin.PluginSetting;
import com.ixtedor.ale.plugin.PluginSetting.Type;
import com.ixtedor.epc.DoD;
import com.ixtedor.epc.EPC;
import com.ixtedor.epc.GIAI;
import com.ixtedor.epc.GID;
import com.ixtedor.epc.GRAI;
import com.ixtedor.epc.SGLN;
import com.ixtedor.epc.SGTIN;
import com.ixtedor.epc.SSCC;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;

import org.apache.log4j.Logger;

@PluginName("jdbc")
public class JDBCNotifier extends Notifier {
	private static final Logger logger = LoggerFactory.make();
	
	static {
		Notifier.Factory.setPlugin(JDBCNotifier.class);
	}

	/**
	 * Twenty-five placeholders in column order: parameter n binds the n-th listed column, e.g. 13
	 * is Filter, 15 SerialNum and 25 ExtensionComponent. Any change to the columns must renumber
	 * the setX calls in both methods below.
	 */
	public static final String STATEMENT = 
			"INSERT INTO tblEventReport(TagBits,EncodingType,TagId,ALEId,ECSpecName,"
			+ "GroupName,ECReportName,TerminationCondition,ReportTimestamp,TagTimestamp,"
			+ "TagsLogicalReader,TagsAntennaPort,Filter,GMI,SerialNum,GeneralManagerNum,"
			+ "ObjectClass,Partition,CompanyPrefix,ItemReference,SerialReference,AssetType,"
			+ "IndividualAssetReference,LocationReference,ExtensionComponent) VALUES("
			+ "?,?,?,?,?,"
			+ "?,?,?,?,"
			+ "?,?,?,?,?,"
			+ "?,?,?,?,?,"
			+ "?,?,?,"
			+ "?,?,?);";
	
	/**
	 * Connection for this instance's URL. Only init sets it, and other instances given the same
	 * URL may share it through the connections map.
	 */
	private Connection conn;
	
	/**
	 * Keyed by the exact URL text, so two URLs that differ only in case or in parameter order get
	 * separate connections.
	 */
	private static final HashMap<String, Connection> connections = new HashMap<String, Connection>();

	@Override
	public void init(String uri) throws Exception {
		// A URL already seen reuses its cached connection. Otherwise the driver class matching the
		// URL prefix is loaded, and a URL with none of these prefixes goes straight to
		// DriverManager.
		if(!connections.containsKey(uri)) {
			if (uri.startsWith("jdbc:oracle")) {
				Class.forName("oracle.jdbc.driver.OracleDriver");
			} else if(uri.startsWith("jdbc:sqlserver")) {
				Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
			} else if(uri.startsWith("jdbc:mysql")) {
				Class.forName("com.mysql.jdbc.Driver");
			} else if(uri.startsWith("jdbc:hsqldb")) {
				Class.forName("org.hsqldb.jdbcDriver");
			} else if(uri.startsWith("jdbc:postgresql")) {
				Class.forName("org.postgresql.Driver");
			}
			conn = DriverManager.getConnection(uri);
			// With auto-commit on, each executed batch is committed without an explicit commit
			// call, so rows from batches that already ran stay stored if a later batch fails.
			conn.setAutoCommit(true);
			
			synchronized (connections) {
				connections.put(uri, conn);
	        }
		} else {
			synchronized (connections) {
				conn = connections.get(uri);
	        }
		}
	}

	@Override
	public void notifySubscriber(ECReports reports) throws Exception {
		logger.trace("notifySubscriber :: enter");
		
		// A new statement is prepared for each report, and the finally block closes it even when
		// an insert fails.
		PreparedStatement ps = conn.prepareStatement(STATEMENT, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
		ps.setFetchSize(200);
		// Counts rows added to the batch. It drives the 200-row flush and the logged save count.
		int i = 0;
		try {
			for (ECReport report : reports.getReport()) {
				for (ECReportGroup group : report.getGroup()) {
					for (ECReportGroupListMember member : group.getMember()) {
						// Every row reuses the same statement. setMemberParameters sets parameters
						// 1–3 and 10–25, the lines below set 4–9, and addBatch captures all 25 for
						// that row.
						setMemberParameters(ps,member);
						
						ps.setString(4, reports.getALEID());
						ps.setString(5, reports.getSpecName());
						ps.setString(6, group.getGroupName());
						ps.setString(7, report.getReportName());
						ps.setString(8, reports.getTerminationCondition().toString());
						// All rows from one call share the report timestamp, while each tag's own
						// read time goes in parameter 10.
						ps.setTimestamp(9, new Timestamp(reports.getDate().getTimeInMillis()));
						ps.addBatch();
						
						i++;
						
						// With 450 rows, batches run at i = 200 and i = 400, and the remaining 50
						// are sent by the executeBatch after the loops.
						if(i % 200 == 0) {
							// execute a batch of 200, then clear the batch and start building a new batch
							ps.executeBatch();
							ps.clearBatch();
						}
					}
				}
			}
			ps.executeBatch();
			ps.clearBatch();
		} catch (SQLException sqle) {
			// SQL errors are logged and rethrown, so the caller knows the report was not saved.
			logger.error("SQL Error occurred while saving EC report.", sqle);
			throw sqle;
		} finally {
			ps.close();
			logger.debug("Report save count: " + i);
		}
		logger.trace("notifySubscriber :: exit");
	}
	
	/**
	 * Binds the tag-derived parameters for one row: raw bits, scheme name, tag id, discovery time,
	 * logical reader and antenna port, then the scheme-specific fields.
	 */
	private void setMemberParameters(PreparedStatement ps, ECReportGroupListMember member) throws SQLException {
		logger.trace("setMemberParameters :: enter");
		EPC tag = member.getEpcTag();
		
		// The metadata is cast without a check, so every tag passed in must carry
		// StandardEPCMetaData.
		StandardEPCMetaData semd = (StandardEPCMetaData)tag.getMetaData();
		
		// begin EPC bits and scheme
		ps.setBytes(1, tag.getRawBytes());
		ps.setString(2, tag.getSchemeName());
		
		// Tags whose scheme name is raw, in any letter case, store their hex form in TagId. All
		// other tags store getEpc().
		if (tag.getSchemeName().equalsIgnoreCase("raw")) {
			ps.setString(3, tag.getRawHex());
		} else {
			ps.setString(3, tag.getEpc());
		}
		
		// begin Standard meta data
		ps.setTimestamp(10, new Timestamp(semd.getDiscoverTime()));
		ps.setString(11, semd.getLogicalReader().getName());
		ps.setInt(12, semd.getAntennaPort().shortValue());
		
		// init defaults
		ps.setInt(13, 0);
		ps.setString(14, "");
		ps.setString(15, "");

		ps.setLong(16, 0l);
		ps.setLong(17, 0l);
		ps.setInt(18, 0);
			
		ps.setString(19, "");
		ps.setString(20, "");
		ps.setString(21, "");
		ps.setString(22, "");
		ps.setString(23, "");
		ps.setString(24, "");
		ps.setString(25, "");
		
		// fill in the ECReport fields with the applicable EPC
		if (tag.getClass() == DoD.class) {
			ps.setInt(13, ((DoD)tag).getFilter());
			ps.setString(14, ((DoD)tag).getGmi());
			// DoD and GID serial numbers are stored as decimal text in the shared SerialNum
			// column.
			ps.setString(15, Long.toString(((DoD)tag).getSerialNumber()));
		} else if (tag.getClass() == GID.class) {
			ps.setLong(16, ((GID)tag).getManagerNumber());
			ps.setLong(17, ((GID)tag).getObjectClassNumber());
			ps.setString(15, Long.toString(((GID)tag).getSerialNumber()));
		} else if (tag.getClass() == SGTIN.class) {
			ps.setInt(13, ((SGTIN)tag).getFilter());
			ps.setInt(18, ((SGTIN)tag).getPartition());
			ps.setString(19, ((SGTIN)tag).getCompanyPrefix());
			ps.setString(20, ((SGTIN)tag).getItemReference());
			ps.setString(15, ((SGTIN)tag).getSerialNumber());
		} else if (tag.getClass() == SSCC.class) {
			ps.setInt(13, ((SSCC)tag).getFilter());
			ps.setInt(18, ((SSCC)tag).getPartition());
			ps.setString(19, ((SSCC)tag).getCompanyPrefix());
			ps.setString(21, ((SSCC)tag).getSerialReference());
		} else if (tag.getClass() == GRAI.class) {
			ps.setInt(13, ((GRAI)tag).getFilter());
			ps.setInt(18, ((GRAI)tag).getPartition());
			ps.setString(19, ((GRAI)tag).getCompanyPrefix());
			ps.setString(22, ((GRAI)tag).getAssetType());
			ps.setString(15, ((GRAI)tag).getSerialNumber());
		} else if (tag.getClass() == GIAI.class) {
			ps.setInt(13, ((GIAI)tag).getFilter());
			ps.setInt(18, ((GIAI)tag).getPartition());
			ps.setString(19, ((GIAI)tag).getCompanyPrefix());
			ps.setString(23, ((GIAI)tag).getAssetReference());
		} else if (tag.getClass() == SGLN.class) {
			ps.setInt(13, ((SGLN)tag).getFilter());
			ps.setInt(18, ((SGLN)tag).getPartition());
			ps.setString(19, ((SGLN)tag).getCompanyPrefix());			
			ps.setString(24, ((SGLN)tag).getLocationReference());
			ps.setString(25, ((SGLN)tag).getExtensionComponent());
		}
		logger.trace("setMemberParameters :: exit");
	}

	/**
	 * Picklist labels must match the equalsIgnoreCase tests in getURIfromFields. A value matching
	 * none of them yields a URL of just jdbc:.
	 */
	@PluginSetting(name="Driver", defaultValue="MySQL", index=0,type=Type.PICKLIST, 
			picklistVals={"HSQLDB","MS SQL Server","MySQL","Oracle","PostGreSQL"})
	public String driver;
	
	@PluginSetting(name="Host", defaultValue="192.168.1.16", index=1)
	public String host;
	
	@PluginSetting(name="Port", defaultValue="3306", index=2, type=Type.NUMBER)
	public int port;
	
	@PluginSetting(name="Schema", defaultValue="ECReports", index=3)
	public String schema;

	@PluginSetting(name="Username", defaultValue="epc", index=4)
	public String username;
	
	@PluginSetting(name="Password", defaultValue="CHANGE_ME", index=5, type=Type.PASSWORD)
	public String password;
	
	@Override
	public String getURIfromFields() throws Exception {
		logger.trace("getURIfromFields :: enter");
		StringBuilder uri = new StringBuilder();
		uri.append("jdbc:");
		if (driver.equalsIgnoreCase("Oracle")) {
			uri.append("oracle:thin:");
			uri.append(username);
			uri.append('/');
			uri.append(password);
			uri.append('@');
			uri.append(host);
			uri.append(':');
			uri.append(port);
			uri.append(':'); // SID
			uri.append(schema);
		} else if (driver.equalsIgnoreCase("MySQL")) {
			uri.append("mysql://");
			uri.append(host);
			uri.append(':');
			uri.append(port);
			uri.append('/');
			uri.append(schema);
			uri.append("?user=");
			uri.append(username);
			uri.append("&password=");
			uri.append(password);
		} else if (driver.equalsIgnoreCase("MS SQL Server")) {
			uri.append("sqlserver://");
			uri.append(host);
			uri.append(':');
			uri.append(port);
			uri.append(";databasename=");
			uri.append(schema);
			uri.append(";user=");
			uri.append(username);
			uri.append(";password=");
			uri.append(password);
			uri.append(";responseBuffering=adaptive");
		} else if (driver.equalsIgnoreCase("PostGreSQL")) {
			uri.append("postgresql://");
			uri.append(host);
			uri.append(':');
			uri.append(port);
			uri.append('/');
			uri.append(schema);
			uri.append("?user=");
			uri.append(username);
			uri.append("&password=");
			uri.append(password);
			uri.append("&ssl=true");
		} else if (driver.equalsIgnoreCase("HSQLDB")) {
			uri.append("hsqldb:hsql://");
			uri.append(host);
			uri.append(':');
			uri.append(port);
			uri.append('/');
			uri.append(schema);
		}
		logger.trace("getURIfromFields :: exit");
		return uri.toString();
	}

}
