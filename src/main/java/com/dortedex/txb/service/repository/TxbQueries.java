/*
 * Holds the SQL text for customer search, opportunities, call reports and the issue mapping table.
 * ETB queries keep rows where isnumeric(UCIF)=1 and NTB queries keep the rest, so each customer
 * row falls in exactly one group. Paged statements end with OFFSET and FETCH placeholders for rows
 * to skip and rows to return. BETWEEN date ranges include both ends.
 */
package com.dortedex.txb.service.repository;

public interface TxbQueries {

	String GET_USER_ROLE = "SELECT TxbPowerRole FROM vw_TxnUniqueReviewer_TXBP where LoginEmpID = ?";

	// Query for ETB
	String SEARCH_CUSTOMER_BY_NAME = "SELECT Cust_id, CUST_NAME from vw_TxnMobile_CorpCustDetails_TxBP where CUST_NAME like ? and %s = ? and isnumeric(UCIF)=1 ORDER BY CUST_NAME OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_ETB_CUSTOMER_EXIST = "SELECT Count(Cust_id) from vw_TxnMobile_CorpCustDetails_TxBP where Cust_id = ? and TXB_RM_ID = ? and isnumeric(UCIF)=1";

	/**
	 * Inclusive range: if endDate is midnight of a day, opportunities created later that same day
	 * fall outside it.
	 */
	String GET_OPPORTUNITIES_BY_CUSTOMER = "SELECT OpportunityID, issueType, CreatedOn FROM vw_All_Opportunity_Details_TXBP where Cust_ID = ? and CreatedOn between ? and ? ORDER BY CreatedOn OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_OPPORTUNITY_EXIST = "SELECT Count(OpportunityID) FROM vw_All_Opportunity_Details_TXBP where OpportunityID = ?";

	String GET_CALL_REPORTS_BY_OPPORTUNITY_ID = "SELECT ActivityId, createdon, issueType, OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP where OpportunityID = ? ORDER BY createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_CALL_REPORT_EXIST = "SELECT Count(ActivityId) FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?";

	String GET_ETB_CALL_REPORT_BY_ID = "SELECT ActivityId,createdon, issueType, OpportunityID, Details, issueStatus, DueDate FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?";

	String GET_CALL_REPORTS_BY_OPPORTUNITY_ID_AND_CREATED_DATE = "SELECT ActivityId,createdon, issueType, OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP where OpportunityID = ? and createdon between ? and ? ORDER BY createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Counts rows for each pair of issue type and status; COUNT(cr.issueStatus) skips NULLs, so a
	 * group whose status is NULL reports 0.
	 */
	String GET_ISSUES = "SELECT cr.issueType, cr.issueStatus, Count(cr.issueStatus) as Count FROM vw_TxnMobileUserwise_ActivityList_TxBP cr inner join vw_TxnMobile_CorpCustDetails_TxBP cust on cr.RelatedToAccountID = cust.AccountID WHERE cust.Cust_id = ? GROUP By cr.issueType, cr.issueStatus";

	String GET_CALL_REPORTS_BY_CUSTOMER_ID_AND_ISSUE_TYPE = "SELECT cr.ActivityId,cr.createdon,cr.issueType,cr.OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP cr inner join vw_TxnMobile_CorpCustDetails_TxBP cust on cr.RelatedToAccountID = cust.AccountID WHERE cust.Cust_id = ? AND cr.issueType = ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String GET_CALL_REPORTS_BY_CUSTOMER_ID_AND_ISSUE_TYPE_AND_CREATED_DATE = "SELECT cr.ActivityId,cr.createdon, cr.issueType, cr.OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP cr inner join vw_TxnMobile_CorpCustDetails_TxBP cust on cr.RelatedToAccountID = cust.AccountID WHERE cust.Cust_id = ? AND cr.issueType = ? and cr.createdon between ? and ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	/**
	 * Ten columns take ten placeholders, bound in the order listed. The caller supplies issueno,
	 * which is the key UPDATE_MAPPING_TABLE matches on.
	 */
	String INSERT_INTO_MAPPING_TABLE = "INSERT INTO custom_opportunity_issuetype (opportunityid, issuetype, status, createdon, created_by, updated_on, updated_by, issueenddate, description, issueno) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Leaves opportunityid, createdon and created_by unchanged; an issueno that matches no row
	 * updates nothing and raises no error.
	 */
	String UPDATE_MAPPING_TABLE = "UPDATE custom_opportunity_issuetype SET issuetype=?, status=?, updated_on=?, updated_by=?, issueenddate=?, description=? WHERE issueno=?";

	// Query for NTB
	String GET_NTB_CUSTOMER = "SELECT Cust_id, CUST_NAME from vw_TxnMobile_CorpCustDetails_TxBP where %s = ? and isnumeric(UCIF)!=1 ORDER BY CUST_NAME OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String IS_NTB_CUSTOMER_EXIST = "SELECT Count(Cust_id) from vw_TxnMobile_CorpCustDetails_TxBP where Cust_id = ? and TXB_RM_ID = ? and isnumeric(UCIF)!=1";

	String GET_NTB_CALL_REPORTS_BY_CUSTOMER_ID = "SELECT cr.ActivityId, cr.createdon, cr.issueType FROM vw_TxnMobileUserwise_ActivityList_TxBP cr inner join vw_TxnMobile_CorpCustDetails_TxBP cust on cr.RelatedToAccountID = cust.AccountID WHERE cust.Cust_id = ? and cr.createdon between ? and ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY";

	String GET_NTB_CALL_REPORT_BY_ID = "SELECT ActivityId, createdon, issueType, Details, issueStatus, DueDate FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?";

}
