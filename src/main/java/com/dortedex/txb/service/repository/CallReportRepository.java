/*
 * Data access contract for call reports and their per-customer issue tallies: paged list queries
 * take an offset and a page size, id lookups return one report, and the mapping methods write a
 * report's type, status, description and due date under a user name. Writes return affected row
 * counts.
 */
package com.dortedex.txb.service.repository;

import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Issue;

import java.sql.Timestamp;
import java.util.List;

public interface CallReportRepository {

	List<CallReport> getCallReportByOpportunityId(Integer opportunityId, int offset, int size);

	List<CallReport> getCallReportsByOpportunityIdAndCreatedDate(Integer opportunityId, Timestamp startDate, Timestamp endDate,
			int offset, int size);

	List<Issue> getIssues(String custId);

	CallReport getCallReportById(Integer id);

	List<CallReport> getCallReportsByCustomerIdAndIssueType(String customerId, String type, int offset, int size);

	List<CallReport> getCallReportsByCustomerIdAndIssueTypeAndCreatedDate(String customerId, String type,
			Timestamp startDate, Timestamp endDate, int offset, int size);

	/**
	 * Returns how many reports carry the id, so zero means the report is absent.
	 */
	int isCallReportExist(Integer id);

	int addMapping(CallReport callReport, String userName);

	int updateMapping(CallReport callReport, String userName);

	List<CallReport> getNtbCallReportsByCustomerIdAndCreatedDate(String customerId,
			Timestamp startDate, Timestamp endDate, int offset, int size);

	CallReport getNtbCallReportById(Integer id);

}
