/*
 * Serves ETB customer, opportunity and call-report queries from the repositories, and pushes
 * call-report writes to the CRMnext API before recording them locally. Every paged query turns a
 * 1-based page number into an offset of size times (page minus one), with size rows as the limit.
 * Queries given a CommonRequestDto first derive a fiscal period from its dates through DateUtils,
 * whose fiscal start month is static state set by the constructor. Writes log in, save one
 * Activity and read back its key, and only then touch the local mapping table.
 */
package com.dortedex.txb.service.api.impl;

import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.api.util.DateUtils;
import com.dortedex.txb.service.api.util.FiscalPeriod;
import com.dortedex.txb.service.api.util.ReviewerRole;
import com.dortedex.txb.service.api.util.ReviewerRoleColumn;
import com.dortedex.txb.service.api.util.StopWatch;
import com.dortedex.txb.service.api.util.TxbDetails;
import com.dortedex.txb.service.api.util.TxbLogin;
import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.entity.Issue;
import com.dortedex.txb.service.entity.Opportunity;
import com.dortedex.txb.service.exception.ServiceException;
import com.dortedex.txb.service.repository.CallReportRepository;
import com.dortedex.txb.service.repository.CustomerRepository;
import com.dortedex.txb.service.repository.OpportunityRepository;
import com.dortedex.txb.service.repository.ReviewerModelRepository;
import com.crmnext.api.Activity;
import com.crmnext.api.ActivityCustomFields;
import com.crmnext.api.ArrayOfCRMnextObject;
import com.crmnext.api.ArrayOfSaveResult;
import com.crmnext.api.CRMnextApi;
import com.crmnext.api.ObjectFactory;
import com.crmnext.api.SaveResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

@Service
public class EtbServiceImpl implements EtbService {

    @Autowired
    private CustomerRepository customerRepository;

    @Autowired
    private OpportunityRepository opportunityRepository;

    @Autowired
    private CallReportRepository callReportRepository;

    @Autowired
    private ReviewerModelRepository reviewerModelRepository;

    /**
     * Page size from configuration, shared by every paged query. For size 20 and page 3 the offset
     * is 20 * 2 = 40 and the limit is 20; page 1 gives offset 0.
     */
    @Value(value = "${response.data.max.pagination.size}")
    private int size;

    /**
     * Writes the configured fiscal start month into a static field of DateUtils, so it applies to
     * every DateUtils.getFiscalDates call in the process, not only this bean's. The autowired
     * repositories are injected after the constructor runs, so they must not be used here.
     */
    public EtbServiceImpl(
            @Value(value = "${fiscal.year.month}") int fiscalStartMonth) {
        DateUtils.fiscalStartMonth = fiscalStartMonth;
    }

    @Override
    public List<Customer> searchCustomerByName(String customerName, String txbUserId, int pageNo) {
        // txbUserId must be numeric, since Integer.parseInt throws NumberFormatException
        // otherwise. A null role from the repository makes the String switch throw
        // NullPointerException.
        String userRole = reviewerModelRepository.getUserRole(Integer.parseInt(txbUserId));
        // Every listed role runs the same search, and the cases differ only in the
        // ReviewerRoleColumn constant passed along with the user id.
        switch (userRole) {
            case ReviewerRole.RM:
                // The name is wrapped in % on both sides, so "ab" is passed as %ab%.
                return customerRepository.searchEtbCustomersByName('%' + customerName + '%', txbUserId, ReviewerRoleColumn.RM, (size * (pageNo - 1)), size);
            case ReviewerRole.SRM:
                return customerRepository.searchEtbCustomersByName('%' + customerName + '%', txbUserId, ReviewerRoleColumn.SRM, (size * (pageNo - 1)), size);
            case ReviewerRole.CENTREHEAD:
                return customerRepository.searchEtbCustomersByName('%' + customerName + '%', txbUserId, ReviewerRoleColumn.CENTREHEAD, (size * (pageNo - 1)), size);
            case ReviewerRole.TXBCORPFI_HEAD:
                return customerRepository.searchEtbCustomersByName('%' + customerName + '%', txbUserId, ReviewerRoleColumn.TXBCORPFI_HEAD, (size * (pageNo - 1)), size);
            case ReviewerRole.TXB_CO_HEAD:
                return customerRepository.searchEtbCustomersByName('%' + customerName + '%', txbUserId, ReviewerRoleColumn.TXB_CO_HEAD, (size * (pageNo - 1)), size);
            // Any role string not listed above ends in a ServiceException with HTTP 404.
            default:
                throw new ServiceException("No specific role found for user", HttpStatus.NOT_FOUND);
        }
    }

    @Override
    public List<Opportunity> getOpportunitiesByCustomerId(CommonRequestDto commonRequestDto, String customerId) {
        // Both dates come from the request, and the fiscal period returned by DateUtils supplies
        // the creation-date bounds for the opportunity query.
        FiscalPeriod fiscalPeriod = DateUtils.getFiscalDates(commonRequestDto.getStartDate(), commonRequestDto.getEndDate());
        return opportunityRepository.getOpportunitiesByCustomerIdAndCreatedDate(customerId, fiscalPeriod.getStartDate(),
                fiscalPeriod.getEndDate(), (size * (commonRequestDto.getPageno() - 1)), size);
    }

    @Override
    public List<CallReport> getCallReportsByOpportunityId(Integer opportunityId, int pageNo) {
        return callReportRepository.getCallReportByOpportunityId(opportunityId, (size * (pageNo - 1)), size);
    }

    @Override
    public CallReport getCallReportById(Integer id) {
        return callReportRepository.getCallReportById(id);
    }

    @Override
    public void addCallReport(CallReport etbCallReport, String username, String password) {
        // The named phases below are timed, and all of them are printed together at the end by
        // prettyPrint.
        StopWatch stopWatch = StopWatch.newStopWatch("addETBCallReport");

        CRMnextApi api = new CRMnextApi();

        ObjectFactory objectFactory = new ObjectFactory();

        // The due date comes from the tentative date and the related id from the opportunity id;
        // every other field is set from a fixed TxbDetails constant.
        Activity callReport = new Activity();
        callReport.setActivityTypeKey(objectFactory.createActivityActivityTypeKey(TxbDetails.ACTIVITY_TYPE_KEY));
        callReport.setDueDate(DateUtils.getGregorianCalendar(etbCallReport.getTentativeDate()));
        callReport.setItemTypeID(TxbDetails.ITEM_TYPE_ID);
        callReport.setLayoutKey(objectFactory.createActivityLayoutKey(TxbDetails.ACTIVITY_LAYOUT_KEY));
        callReport.setRelatedToAccountKey(objectFactory.createActivityRelatedToAccountKey(TxbDetails.RELATED_TO_ACCOUNT_KEY));
        callReport.setRelatedToID(etbCallReport.getOpportunityId());
        callReport.setRelatedToType(TxbDetails.RELATED_TO_ETB_TYPE);
        callReport.setSubject(objectFactory.createActivitySubject(TxbDetails.ACTIVITY_SUBJECT));
        callReport.setStatusCodeID(TxbDetails.STATUS_CODE_ID_FIXED);

        // The meeting-completion custom field is also set from a constant, and the custom fields
        // are attached to the activity through createActivityCustom.
        ActivityCustomFields createActivityCustomFields = objectFactory.createActivityCustomFields();
        createActivityCustomFields.setMeetingCompletionAct(objectFactory.createActivityCustomFieldsMeetingCompletionAct(TxbDetails.MEETING_COMPLETION_ACT));

        callReport.setCustom(objectFactory.createActivityCustom(createActivityCustomFields));

        // The save call takes a list, so the single activity is wrapped in one; the result list is
        // then read at index 0.
        ArrayOfCRMnextObject arrayOfCRMnextObject = new ArrayOfCRMnextObject();
        arrayOfCRMnextObject.getCRMnextObject().add(callReport);

        stopWatch.start("addETBCallReport");
        // A fresh login with the caller's credentials is made for this save, and the third
        // argument is passed as FALSE.
        ArrayOfSaveResult save = api.getBASIC().save(TxbLogin.login(username, password), arrayOfCRMnextObject, Boolean.FALSE);
        List<SaveResult> saveResult = save.getSaveResult();

        // The new activity's item key must parse as an integer. An empty result list or a
        // non-numeric key throws before any mapping row is written.
        String activityKey = saveResult.get(0).getObjectKey().getValue().getItemKey().getValue();
        stopWatch.stop();


        // The key returned by the save becomes the entity id. This has to happen before
        // addMapping, so that addMapping receives the entity with its id already set.
        etbCallReport.setId(Integer.parseInt(activityKey));

        stopWatch.start("addIntoCustomMappingTableForETB");
        callReportRepository.addMapping(etbCallReport, username);
        stopWatch.stop();
        stopWatch.prettyPrint();
    }

    @Override
    public void updateCallReport(CallReport etbCallReport, String username, String password) {
        StopWatch stopWatch = StopWatch.newStopWatch("updateETBCallReport");

        CRMnextApi api = new CRMnextApi();

        ObjectFactory objectFactory = new ObjectFactory();

        Activity callReport = new Activity();
        // The entity's existing id is sent back as the activity key, so a null id throws
        // NullPointerException here. Only the key, subject, item type and the fixed status key are
        // sent.
        callReport.setActivityKey(objectFactory.createActivityActivityKey(etbCallReport.getId().toString()));
        callReport.setItemTypeID(TxbDetails.ITEM_TYPE_ID);
        callReport.setSubject(objectFactory.createActivitySubject(TxbDetails.ACTIVITY_SUBJECT));
        callReport.setStatusKey(objectFactory.createStatusCodeKey(TxbDetails.STATUS_CODE_KEY_FIXED));

        ArrayOfCRMnextObject arrayOfCRMnextObject = new ArrayOfCRMnextObject();
        arrayOfCRMnextObject.getCRMnextObject().add(callReport);

        stopWatch.start("updateCallReportETB");
        // As in addCallReport, a fresh login is made for this save and the first result is read.
        ArrayOfSaveResult save = api.getBASIC().save(TxbLogin.login(username, password), arrayOfCRMnextObject, Boolean.FALSE);
        List<SaveResult> saveResult = save.getSaveResult();

        String activityKey = saveResult.get(0).getObjectKey().getValue().getItemKey().getValue();
        stopWatch.stop();

        stopWatch.start("updateIntoCustomMappingTableForETB");
        // The local mapping is updated only after the remote save returns; if the save or the key
        // lookup throws, this step is skipped.
        callReportRepository.updateMapping(etbCallReport, username);
        stopWatch.stop();
        stopWatch.prettyPrint();
    }

    @Override
    public List<CallReport> getCallReportsByOpportunityId(CommonRequestDto commonRequestDto, Integer opportunityId) {
        // Uses the same fiscal-period filtering and paging as getOpportunitiesByCustomerId,
        // applied to one opportunity's call reports.
        FiscalPeriod fiscalPeriod = DateUtils.getFiscalDates(commonRequestDto.getStartDate(), commonRequestDto.getEndDate());
        return callReportRepository.getCallReportsByOpportunityIdAndCreatedDate(opportunityId, fiscalPeriod.getStartDate(),
                fiscalPeriod.getEndDate(), (size * (commonRequestDto.getPageno() - 1)), size);
    }

    @Override
    public List<Issue> getIssuesByCustomerId(String customerId) {
        return callReportRepository.getIssues(customerId);
    }

    @Override
    public List<CallReport> getCallReportsByCustomerIdAndIssueType(String customerId, String type, int pageNo) {
        // Pages through all of the customer's call reports of one type, with no date filter.
        return callReportRepository.getCallReportsByCustomerIdAndIssueType(customerId, type, (size * (pageNo - 1)), size);
    }

    @Override
    public List<CallReport> getCallReportsByCustomerIdAndIssueType(CommonRequestDto commonRequestDto, String customerId, String type) {
        // Fiscal-period variant of the method above, with the page number read from the request.
        FiscalPeriod fiscalPeriod = DateUtils.getFiscalDates(commonRequestDto.getStartDate(), commonRequestDto.getEndDate());
        return callReportRepository.getCallReportsByCustomerIdAndIssueTypeAndCreatedDate(customerId, type,
                fiscalPeriod.getStartDate(), fiscalPeriod.getEndDate(), (size * (commonRequestDto.getPageno() - 1)), size);
    }

    @Override
    public boolean isCustomerExist(String customerId, String txbUserId) {
        // Existence is a count check: any count above zero means true, and zero means false.
        int count = customerRepository.isEtbCustomerExist(customerId, txbUserId);
        return count > 0;
    }

    @Override
    public boolean isOpportunityExist(Integer opportunityId) {
        int count = opportunityRepository.isOpportunityExist(opportunityId);
        return count > 0;
    }

    @Override
    public boolean isCallReportExist(Integer id) {
        int count = callReportRepository.isCallReportExist(id);
        return count > 0;
    }

}
