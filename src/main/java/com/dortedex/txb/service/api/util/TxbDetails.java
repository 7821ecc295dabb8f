/*
 * Shared constant values for activity records. The two status codes appear both as Integers and as
 * String keys with matching values, 6 and 5.
 */
package com.dortedex.txb.service.api.util;

public interface TxbDetails {
	String ACTIVITY_TYPE_KEY = "1";
	String ITEM_TYPE_ID = "Event";
	String ACTIVITY_LAYOUT_KEY = "1015";
	String RELATED_TO_ACCOUNT_KEY = "";
	Integer RELATED_TO_ID_FOR_NTB = 0;
	Integer RELATED_TO_ETB_TYPE = 2;
	Integer RELATED_TO_NTB_TYPE = 0;
	String ACTIVITY_SUBJECT = "Engage call report";
	Integer STATUS_CODE_ID_FIXED = 6;
	Integer STATUS_CODE_ID_DONE = 5;
	String STATUS_CODE_KEY_FIXED = "6";
	String STATUS_CODE_KEY_DONE = "5";
	String MEETING_COMPLETION_ACT = "1";
}
