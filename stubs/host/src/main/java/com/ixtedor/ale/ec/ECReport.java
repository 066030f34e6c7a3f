// Stand-in for the ALE server's report model: one report of an event cycle.
package com.ixtedor.ale.ec;

import java.util.ArrayList;
import java.util.List;

public class ECReport {

	private final String reportName;
	private final List<ECReportGroup> group = new ArrayList<ECReportGroup>();

	public ECReport(String reportName) {
		this.reportName = reportName;
	}

	public String getReportName() {
		return reportName;
	}

	public List<ECReportGroup> getGroup() {
		return group;
	}
}
