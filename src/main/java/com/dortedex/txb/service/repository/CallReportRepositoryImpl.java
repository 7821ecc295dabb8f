/*
 * Runs SQL through JdbcTemplate against an activity view, joined to a corporate-customer view on
 * account id when filtering by customer, and turns rows into CallReport through the shared row
 * mapper or into Issue tallies through mapToIssues. List queries page with OFFSET/FETCH sorted by
 * creation time. Reads go to the views, while addMapping and updateMapping write a separate
 * custom_opportunity_issuetype table whose issueno column holds the report id. The unresolved
 * status label comes from configuration and decides how getIssues splits its counts.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Issue;
import com.dortedex.txb.service.rowmapper.CallReportMapper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class CallReportRepositoryImpl implements CallReportRepository {
	
	@Autowired
	private JdbcTemplate jdbcTemplate;
	
	@Autowired
	private CallReportMapper callReportMapper;

	/**
	 * Read from the callreport.issue.status.unresolved property; mapToIssues compares it with
	 * equals, so case and spacing must match the view's issueStatus values exactly.
	 */
	@Value("${callreport.issue.status.unresolved}")
	private String unResolvedStatus;

	/**
	 * Bound parameters fill the placeholders in order; with offset 20 and size 10 the result is
	 * the 21st to 30th report of the opportunity by creation time.
	 */
	public List<CallReport> getCallReportByOpportunityId(Integer opportunityId, int offset,int size) {
		return jdbcTemplate.query("SELECT ActivityId, createdon, issueType, OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP "
				+ "where OpportunityID = ? ORDER BY createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
				new Object[] { opportunityId, offset, size }, callReportMapper);
	}

	/**
	 * BETWEEN includes both ends, so a report created exactly at startDate or endDate is returned.
	 */
	public List<CallReport> getCallReportsByOpportunityIdAndCreatedDate(Integer opportunityId, Timestamp startDate,
			Timestamp endDate, int offset,int size) {
		return jdbcTemplate
				.query("SELECT ActivityId,createdon, issueType, OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP "
						+ "where OpportunityID = ? and createdon between ? and ? ORDER BY createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
						new Object[] { opportunityId, startDate, endDate, offset, size }, callReportMapper);
	}

	public List<Issue> getIssues(String custId) {
		// The cast picks the ResultSetExtractor overload of query, since the bare method reference
		// would fit more than one callback type; grouping by type and status yields one count row
		// per pair.
		return jdbcTemplate.query(
				"SELECT cr.issueType, cr.issueStatus, Count(cr.issueStatus) as Count FROM vw_TxnMobileUserwise_ActivityList_TxBP "
						+ "cr inner join vw_TxnMobile_CorpCustDetails_TxBP "
						+ "cust on cr.RelatedToAccountID = cust.AccountID "
						+ "WHERE cust.Cust_id = ? GROUP By cr.issueType, cr.issueStatus",
				new Object[] { custId }, (ResultSetExtractor<List<Issue>>) this::mapToIssues);

	}

	// Merges the per-status counts of each issue type into a single Issue
	private List<Issue> mapToIssues(ResultSet rs) throws SQLException {
		Map<String, Issue> issues = new HashMap<>();
		while (rs.next()) {
			String issueType = rs.getString("issueType");
			String issueStatus = rs.getString("issueStatus");
			int count = rs.getInt("count");
			// For example, rows (A, unresolved, 3), (A, closed, 5) and (A, resolved, 2) give Issue A
			// with unResolved 3 and resolved 7.
			Issue issue = issues.get(issueType);
			if (issue == null) {
				issue = Issue.builder().type(issueType).build();
			}
			// GROUP BY gives at most one row per type and status, so setting the unresolved count
			// matches adding it, while every other status adds into resolved; a null issueStatus
			// makes equals throw NullPointerException.
			if (issueStatus.equals(unResolvedStatus)) {
				issue.setUnResolved(count);
			} else {
				issue.setResolved(issue.getResolved() + count);
			}
			// The Issue is changed in place, so putIfAbsent only needs to store it the first time
			// its type appears.
			issues.putIfAbsent(issueType, issue);
		}
		// Order follows the HashMap, not the query; an empty result set gives an empty list.
		return issues.values().stream().collect(Collectors.toList());
	}

	public CallReport getCallReportById(Integer id) {
		// queryForObject throws EmptyResultDataAccessException when no activity has the id and
		// IncorrectResultSizeDataAccessException when several do; this query also reads Details,
		// issueStatus and DueDate, which the paged lists leave out.
		return jdbcTemplate.queryForObject(
				"SELECT ActivityId,createdon, issueType, OpportunityID, Details, issueStatus, DueDate FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?",
				new Object[] { id }, callReportMapper);
	}
	
	public List<CallReport> getCallReportsByCustomerIdAndIssueType(String customerId, String type, int offset, int size) {
		// Customer filtering goes from Cust_id to the customer's AccountID and then to activities
		// whose RelatedToAccountID matches; the type must equal issueType exactly.
		return jdbcTemplate.query(
				"SELECT cr.ActivityId,cr.createdon,cr.issueType,cr.OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP "
						+ "cr inner join vw_TxnMobile_CorpCustDetails_TxBP "
						+ "cust on cr.RelatedToAccountID = cust.AccountID "
						+ "WHERE cust.Cust_id = ? AND cr.issueType = ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
				new Object[] { customerId, type, offset, size }, callReportMapper);

	}

	@Override
	public List<CallReport> getCallReportsByCustomerIdAndIssueTypeAndCreatedDate(String customerId, String type,
			Timestamp startDate, Timestamp endDate, int offset, int size) {
		// Same join and paging as the customer and type query, further limited to creation times
		// within the inclusive date range.
		return jdbcTemplate.query(
				"SELECT cr.ActivityId,cr.createdon, cr.issueType, cr.OpportunityID FROM vw_TxnMobileUserwise_ActivityList_TxBP "
						+ "cr inner join vw_TxnMobile_CorpCustDetails_TxBP "
						+ "cust on cr.RelatedToAccountID = cust.AccountID "
						+ "WHERE cust.Cust_id = ? AND cr.issueType = ?" +
						" and cr.createdon between ? and ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
				new Object[] { customerId, type, startDate, endDate, offset, size }, callReportMapper);

	}

	@Override
	public int isCallReportExist(Integer id) {
		// COUNT yields 0 rather than no row, so the Integer result unboxes without a null.
		return jdbcTemplate.queryForObject(
				"SELECT Count(ActivityId) FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?",
				new Object[] { id }, Integer.class);
	}

	@Override
	@Transactional
	public int addMapping(CallReport callReport, String userName) {
		// One timestamp is reused for createdon and updated_on, so a new mapping starts with both
		// equal.
		Timestamp timestamp = Timestamp.from(Instant.now());
		// The report's id is stored as issueno, the key updateMapping later matches on; the return
		// value is the inserted row count.
		return jdbcTemplate.update(
				"INSERT INTO custom_opportunity_issuetype "
				+ "(opportunityid, issuetype, status, createdon, created_by, updated_on, updated_by, "
						+ "issueenddate, description, issueno) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				callReport.getOpportunityId(), callReport.getType(), callReport.getStatus(), timestamp, userName,
				timestamp, userName, callReport.getTentativeDate(), callReport.getDescription(), callReport.getId());
	}

	@Override
	@Transactional
	public int updateMapping(CallReport callReport, String userName) {
		// Matches on issueno, so opportunityid, createdon and created_by keep their inserted
		// values; a report id without a mapping row updates nothing and returns 0.
		return jdbcTemplate.update("UPDATE custom_opportunity_issuetype SET issuetype=?, status=?, " +
						"updated_on=?, updated_by=?, issueenddate=?, description=? WHERE issueno=?",
				callReport.getType(), callReport.getStatus(), Timestamp.from(Instant.now()), userName,
				callReport.getTentativeDate(), callReport.getDescription(), callReport.getId());
	}

	@Override
	public List<CallReport> getNtbCallReportsByCustomerIdAndCreatedDate(String customerId, Timestamp startDate,
			Timestamp endDate, int offset, int size) {
		// Unlike the other customer queries, this has no issue type filter and does not select
		// OpportunityID.
		return jdbcTemplate.query(
				"SELECT cr.ActivityId, cr.createdon, cr.issueType FROM vw_TxnMobileUserwise_ActivityList_TxBP "
						+ "cr inner join vw_TxnMobile_CorpCustDetails_TxBP cust on cr.RelatedToAccountID = cust.AccountID "
						+ "WHERE cust.Cust_id = ? and cr.createdon between ? " +
						"and ? ORDER BY cr.createdon OFFSET ? ROWS FETCH NEXT ? ROWS ONLY",
				new Object[] { customerId, startDate, endDate, offset, size }, callReportMapper);
	}

	@Override
	public CallReport getNtbCallReportById(Integer id) {
		// Reads the same detail columns as getCallReportById except OpportunityID, with the same
		// queryForObject exceptions on zero or several rows.
		return jdbcTemplate.queryForObject(
				"SELECT ActivityId, createdon, issueType, Details, issueStatus, DueDate FROM vw_TxnMobileUserwise_ActivityList_TxBP where ActivityId = ?",
				new Object[] { id }, callReportMapper);
	}
}
