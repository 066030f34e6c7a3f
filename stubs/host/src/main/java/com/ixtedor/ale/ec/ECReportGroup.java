// Stand-in for the ALE server's report model: a group of a report.
package com.ixtedor.ale.ec;

import java.util.ArrayList;
import java.util.List;

public class ECReportGroup {

	private final String groupName;
	private final List<ECReportGroupListMember> member = new ArrayList<ECReportGroupListMember>();

	public ECReportGroup(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public List<ECReportGroupListMember> getMember() {
		return member;
	}
}
