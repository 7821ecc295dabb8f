/*
 * Reviewer role names as string constants, named like ReviewerRoleColumn's.
 */
package com.dortedex.txb.service.api.util;

public interface ReviewerRole {
	String RM = "RM";
	String SRM = "SRM";
	String CENTREHEAD = "CentreHead";
	String TXBCORPFI_HEAD = "TXBCorpFI_Head";
	String TXB_CO_HEAD = "TXB_CO_Head";
}
