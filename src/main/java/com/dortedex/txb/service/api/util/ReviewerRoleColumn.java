/*
 * Column name for each reviewer role, under the same constant names as ReviewerRole.
 */
package com.dortedex.txb.service.api.util;

public interface ReviewerRoleColumn {
	String RM = "TXB_RM_ID";
	String SRM = "TXB_SRM_ID";
	String CENTREHEAD = "Centre_Head_ID";
	String TXBCORPFI_HEAD = "TxB_Corp_FI_HEAD_ID";
	String TXB_CO_HEAD = "TxB_HEAD_ID";
}
