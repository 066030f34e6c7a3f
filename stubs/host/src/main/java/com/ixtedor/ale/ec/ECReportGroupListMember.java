// Stand-in for the ALE server's report model: one member of a report group.
package com.ixtedor.ale.ec;

import com.ixtedor.epc.EPC;

public class ECReportGroupListMember {

	private final EPC epcTag;

	public ECReportGroupListMember(EPC epcTag) {
		this.epcTag = epcTag;
	}

	public EPC getEpcTag() {
		return epcTag;
	}
}
