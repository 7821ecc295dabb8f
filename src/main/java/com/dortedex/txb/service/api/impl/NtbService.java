/*
 * Defines the NTB operations: adding and listing a user's customers, reading call reports and
 * issue totals per customer, existence checks and call-report writes. Unlike EtbService it has no
 * opportunity level, and call reports are fetched directly by customer id. This matches the NTB
 * mapper overloads, which leave opportunityId unset.
 */
package com.dortedex.txb.service.api.impl;

import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.entity.Issue;

import java.util.List;

public interface NtbService {

    /**
     * Stores the customer as an NTB customer of the user and sets its new id.
     */
    void addCustomer(Customer customer, String userName);

    List<Customer> getCustomers(String userName, int pageNo);

    List<CallReport> getCallReportsByCustomerId(CommonRequestDto commonRequestDto, String customerId);

    CallReport getCallReportById(Integer id);

    List<Issue> getIssuesByCustomerId(String customerId);

    boolean isCustomerExist(String customerId, String txbUserId);

    boolean isCallReportExist(Integer id);

    void addCallReport(CallReport ntbCallReport, String username, String password);

    void updateCallReport(CallReport ntbCallReport, String txbUserId, String password);

}
