// Stand-in for the ALE server's report model: the reports of one event cycle of a spec.
package com.ixtedor.ale.ec;

import epcglobalAleXsd1.ECReportsDocument;
import epcglobalAleXsd1.ECTerminationCondition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ECReports {

	private final String specName;
	private final String ALEID;
	private final Calendar date;
	private final long totalMilliseconds;
	private final String terminationCondition;
	private final List<ECReport> report = new ArrayList<ECReport>();

	public ECReports(String specName, String ALEID, Calendar date, long totalMilliseconds, String terminationCondition) {
		this.specName = specName;
		this.ALEID = ALEID;
		this.date = date;
		this.totalMilliseconds = totalMilliseconds;
		this.terminationCondition = terminationCondition;
	}

	public String getSpecName() {
		return specName;
	}

	public String getALEID() {
		return ALEID;
	}

	public Calendar getDate() {
		return date;
	}

	/** One of the ALE termination conditions, such as DURATION. */
	public String getTerminationCondition() {
		return terminationCondition;
	}

	public List<ECReport> getReport() {
		return report;
	}

	/** The same reports as an ALE 1.0 ECReports document; each member's epc is its EPC's URI. */
	public ECReportsDocument toXmlBeanType() {
		ECReportsDocument doc = ECReportsDocument.Factory.newInstance();
		epcglobalAleXsd1.ECReports x = doc.addNewECReports();
		x.setSpecName(specName);
		x.setALEID(ALEID);
		x.setDate(date);
		x.setTotalMilliseconds(totalMilliseconds);
		x.setTerminationCondition(ECTerminationCondition.Enum.forString(terminationCondition));
		epcglobalAleXsd1.ECReportList list = x.addNewReports();
		for (ECReport r : report) {
			epcglobalAleXsd1.ECReport xr = list.addNewReport();
			xr.setReportName(r.getReportName());
			for (ECReportGroup g : r.getGroup()) {
				epcglobalAleXsd1.ECReportGroup xg = xr.addNewGroup();
				if (g.getGroupName() != null)
					xg.setGroupName(g.getGroupName());
				epcglobalAleXsd1.ECReportGroupList members = xg.addNewGroupList();
				for (ECReportGroupListMember m : g.getMember())
					members.addNewMember().setEpc(m.getEpcTag().getEpc());
			}
		}
		return doc;
	}
}
