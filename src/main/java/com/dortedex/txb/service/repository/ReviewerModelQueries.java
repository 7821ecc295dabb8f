/*
 * Holds the SQL text for the reviewer hierarchy. Each list query pages with OFFSET ? ROWS FETCH
 * NEXT ? ROWS ONLY, so its last two placeholders take rows to skip and rows to return, after any
 * filter values.
 */
package com.dortedex.txb.service.repository;

public interface ReviewerModelQueries {

	String GET_CENTRE_HEAD = "select UserID, LoginName from vw_TxnUniqueReviewer_TXBP where txbpowerrole='CentreHead' ORDER BY UserID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Like IS_SRM_EXIST and IS_RM_EXIST, this counts distinct ids under an equality filter on that
	 * same id, so the result is only 0 or 1.
	 */
	String IS_CENTRE_HEAD_EXIST = "select count(DISTINCT UserID) from vw_TxnUniqueReviewer_TXBP where txbpowerrole='CentreHead' and UserID = ?";

	String GET_SRM = "select distinct TXB_SRM_ID,TXB_SRM_Name from vw_TxnRMSummary_TXBP where Centre_Head_USERID= ? ORDER BY TXB_SRM_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_SRM_EXIST = "select COUNT(DISTINCT TXB_SRM_ID) from vw_TxnRMSummary_TXBP where TXB_SRM_ID= ?";

	String GET_RM = "select distinct TXB_RM_ID,TXB_RM_Name from vw_TxnRMSummary_TXBP where TXB_SRM_ID= ? ORDER BY TXB_RM_ID OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_RM_EXIST = "select COUNT(DISTINCT TXB_RM_ID) from vw_TxnRMSummary_TXBP where TXB_RM_ID= ?";

	String GET_CUSTOMER_FOR_RM = "SELECT distinct Cust_id, CUST_NAME FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? ORDER BY Cust_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Same text as GET_CUSTOMER_FOR_RM, so both return the same rows for the same arguments.
	 */
	String GET_CUSTOMER = "SELECT distinct Cust_id, CUST_NAME FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? ORDER BY Cust_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_CUSTOMER_EXIST_FOR_RM = "SELECT Count(distinct Cust_id) FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? and Cust_id = ?";

	/**
	 * Lacks DISTINCT, so a customer stored on several rows for the RM comes back once per row.
	 */
	String GET_CUSTOMER_FOR_RM_WITH_CUSTOMER_ID = "SELECT Cust_id, CUST_NAME FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? and Cust_id = ? ORDER BY Cust_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Pages over the distinct product types of one RM's customers;
	 * GET_CUSTOMER_FOR_RM_WITH_PRODUCT_TYPE then lists the customers for one such type.
	 */
	String GET_PRODUCT_TYPE_FOR_RM = "SELECT distinct productType FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? ORDER BY productType OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String GET_CUSTOMER_FOR_RM_WITH_PRODUCT_TYPE = "SELECT Cust_id, CUST_NAME FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? and productType = ? ORDER BY Cust_id OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_PRODUCT_TYPE_EXIST_FOR_RM = "SELECT COUNT(DISTINCT productType) FROM vw_TxnMobile_CorpCustDetails_TxBP where TXB_RM_ID= ? and productType = ?";

}
