/*
 * Defines the ETB operations: customer search, opportunity and call-report lookups, issue totals,
 * existence checks and call-report writes. Overloads that take a page number page through all
 * matching rows. Overloads that take a CommonRequestDto also restrict rows to a fiscal period
 * built from its dates, as EtbServiceImpl does.
 */
package com.dortedex.txb.service.api.impl;

import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.entity.Issue;
import com.dortedex.txb.service.entity.Opportunity;

import java.util.List;

public interface EtbService {

    List<Customer> searchCustomerByName(String customerName, String txbUserId, int pageNo);

	List<Opportunity> getOpportunitiesByCustomerId(CommonRequestDto commonRequestDto, String customerId);

	List<CallReport> getCallReportsByOpportunityId(Integer opportunityId, int pageNo);

    List<CallReport> getCallReportsByOpportunityId(CommonRequestDto commonRequestDto, Integer opportunityId);

	List<CallReport> getCallReportsByCustomerIdAndIssueType(String customerId, String type, int pageNo);

    List<CallReport> getCallReportsByCustomerIdAndIssueType(CommonRequestDto commonRequestDto, String customerId, String type);

	CallReport getCallReportById(Integer id);

    List<Issue> getIssuesByCustomerId(String customerId);

    boolean isCustomerExist(String customerId, String txbUserId);

    boolean isOpportunityExist(Integer opportunityId);

    boolean isCallReportExist(Integer id);

	/**
	 * The username and password are used to log in to the CRMnext API for the save, before the
	 * local mapping is written.
	 */
	void addCallReport(CallReport etbCallReport, String username, String password);

	void updateCallReport(CallReport etbCallReport, String username, String password);

}
