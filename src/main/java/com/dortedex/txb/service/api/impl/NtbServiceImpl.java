/*
 * Serves the NTB endpoints. Customer and call-report reads and existence checks go straight to
 * CustomerRepository and CallReportRepository. Adding or updating a call report first saves an
 * Activity through the CRMnext API, then writes the local mapping table. List results are paged
 * with the configured size, turning a 1-based page number into an offset and a limit. Customer
 * listing first looks up the user's role in ReviewerModelRepository to choose which role column
 * the query filters on, and each write opens a CRMnext login with the caller's user name and
 * password.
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
import com.dortedex.txb.service.exception.ServiceException;
import com.dortedex.txb.service.repository.CallReportRepository;
import com.dortedex.txb.service.repository.CustomerRepository;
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

/**
 * This class will hold logic for processing request for network ntb endpoints.
 */
@Service
public class NtbServiceImpl implements NtbService {

    @Autowired
    private CustomerRepository customerRepository;

    @Autowired
    private CallReportRepository callReportRepository;

    @Autowired
    private ReviewerModelRepository reviewerModelRepository;

    /**
     * Page size read from configuration. Each paged query here asks for this many rows starting at
     * size * (pageNo - 1), so page numbers are 1-based and page 1 starts at offset 0.
     */
    @Value("${response.data.max.pagination.size}")
    private int size;

    @Override
    public List<Customer> getCustomers(String userName, int pageNo) {

        // The user name is parsed as an integer id for the role lookup, so a non-numeric name
        // throws NumberFormatException before any customer query runs.
        String userRole = reviewerModelRepository.getUserRole(Integer.parseInt(userName));

        // Each known role selects its own column constant while the query, offset and limit stay
        // the same; with size 20 and pageNo 3 the query skips 40 rows and returns at most 20. A
        // role matching no case falls through to the NOT_FOUND exception below, and a null role
        // makes the String switch throw NullPointerException.
        switch (userRole) {

            case ReviewerRole.RM:
                return customerRepository.getNtbCustomers(userName, ReviewerRoleColumn.RM, (size * (pageNo - 1)), size);
            case ReviewerRole.SRM:
                return customerRepository.getNtbCustomers(userName, ReviewerRoleColumn.SRM, (size * (pageNo - 1)), size);
            case ReviewerRole.CENTREHEAD:
                return customerRepository.getNtbCustomers(userName, ReviewerRoleColumn.CENTREHEAD, (size * (pageNo - 1)), size);
            case ReviewerRole.TXBCORPFI_HEAD:
                return customerRepository.getNtbCustomers(userName, ReviewerRoleColumn.TXBCORPFI_HEAD, (size * (pageNo - 1)), size);
            case ReviewerRole.TXB_CO_HEAD:
                return customerRepository.getNtbCustomers(userName, ReviewerRoleColumn.TXB_CO_HEAD, (size * (pageNo - 1)), size);
        }

        throw new ServiceException("No specific role found for user", HttpStatus.NOT_FOUND);
    }

    @Override
    public void addCustomer(Customer customer, String userName) {

        customerRepository.addNtbCustomer(customer, userName);
    }

    @Override
    public boolean isCustomerExist(String custId, String userName) {

        // Any positive count means the customer exists for this user, so duplicate rows still give
        // true.
        int count = customerRepository.isNtbCustomerExist(custId, userName);
        return count > 0;
    }

    @Override
    public List<CallReport> getCallReportsByCustomerId(CommonRequestDto commonRequestDto, String customerId) {

        // Missing dates are filled from the fiscal year by DateUtils.getFiscalDates, which throws
        // BAD_REQUEST when only the end date is given; the page offset comes from the request's
        // own page number.
        FiscalPeriod fiscalPeriod = DateUtils.getFiscalDates(commonRequestDto.getStartDate(), commonRequestDto.getEndDate());

        return callReportRepository.getNtbCallReportsByCustomerIdAndCreatedDate(customerId, fiscalPeriod.getStartDate(), fiscalPeriod.getEndDate(), (size * (commonRequestDto.getPageno() - 1)), size);
    }

    @Override
    public CallReport getCallReportById(Integer id) {

        return callReportRepository.getNtbCallReportById(id);
    }

    @Override
    public boolean isCallReportExist(Integer id) {

        int count = callReportRepository.isCallReportExist(id);
        return count > 0;
    }

    @Override
    public List<Issue> getIssuesByCustomerId(String custId) {

        return callReportRepository.getIssues(custId);
    }

    /**
     * Creates the call report in CRMnext first, takes the key CRMnext returns as the report's id,
     * and only then writes the mapping row, so the mapping stores that key; if the save or key
     * parsing throws, no mapping row is written.
     */
    @Override
    public void addCallReport(CallReport ntbCallReport, String userName, String password) {

        //Create the stop watch object for tracking time.
        StopWatch stopWatch = StopWatch.newStopWatch("addNTBCallReport");

        // Initialize Service object
        CRMnextApi api = new CRMnextApi();

        //Now we will create object of ObjectFactory class.
        ObjectFactory objectFactory = new ObjectFactory();

        //Now we will create object of Activity class.
        Activity callReport = new Activity();


        // Type, item type, layout, related-to fields, subject and status all come from fixed
        // TxbDetails constants; only the due date, converted from the report's tentative date,
        // depends on the request.
        callReport.setActivityTypeKey(objectFactory.createActivityActivityTypeKey(TxbDetails.ACTIVITY_TYPE_KEY));

        /* setting the DueDate */
        //Convert date to XMLCalendar
        callReport.setDueDate(DateUtils.getGregorianCalendar(ntbCallReport.getTentativeDate()));
        callReport.setItemTypeID(TxbDetails.ITEM_TYPE_ID);

        /* setting the Layout key/id */
        callReport.setLayoutKey(objectFactory.createActivityLayoutKey(TxbDetails.ACTIVITY_LAYOUT_KEY));
        callReport.setRelatedToAccountKey(objectFactory.createActivityRelatedToAccountKey(TxbDetails.RELATED_TO_ACCOUNT_KEY));
        callReport.setRelatedToID(TxbDetails.RELATED_TO_ID_FOR_NTB);
        callReport.setRelatedToType(TxbDetails.RELATED_TO_NTB_TYPE);
        callReport.setSubject(objectFactory.createActivitySubject(TxbDetails.ACTIVITY_SUBJECT));
        callReport.setStatusCodeID(TxbDetails.STATUS_CODE_ID_FIXED);

        /* Setting MeetingCompletion */
        ActivityCustomFields createActivityCustomFields = objectFactory.createActivityCustomFields();
        // The meeting completion value lives in the custom fields block, which has to be wrapped
        // by createActivityCustom before it can be set on the activity.
        createActivityCustomFields.setMeetingCompletionAct(objectFactory.createActivityCustomFieldsMeetingCompletionAct(TxbDetails.MEETING_COMPLETION_ACT));
        callReport.setCustom(objectFactory.createActivityCustom(createActivityCustomFields));

        /* Wrapping the activity for the save request */
        ArrayOfCRMnextObject arrayOfCRMnextObject = new ArrayOfCRMnextObject();
        // The save call takes a list; exactly one activity is sent, which is why only the first
        // save result is read below.
        arrayOfCRMnextObject.getCRMnextObject().add(callReport);

        stopWatch.start("addNTBCallReport");
        // A login is made with the caller's credentials on every save, and its result is passed
        // along with the wrapped activity.
        ArrayOfSaveResult save = api.getBASIC().save(TxbLogin.login(userName, password), arrayOfCRMnextObject, false);
        List<SaveResult> saveResult = save.getSaveResult();
        // An empty result list throws IndexOutOfBoundsException here, and the nested getValue
        // calls are unwrapped without null checks.
        String activityKey = saveResult.get(0).getObjectKey().getValue().getItemKey().getValue();
        stopWatch.stop();


        // The key must parse as an int, otherwise NumberFormatException stops the method before
        // the mapping write; the id set here is what addMapping receives.
        ntbCallReport.setId(Integer.parseInt(activityKey));

        //insert data into custom mapping table

        stopWatch.start("addIntoCustomMappingTableForNTB");
        callReportRepository.addMapping(ntbCallReport, userName);
        stopWatch.stop();
        //Printing the task metrics

        stopWatch.prettyPrint();
    }

    /**
     * This method will update the given ntb call report
     * in CRMnext and in the custom mapping table.
     *
     * @param ntbCallReport the call report to update.
     */

    @Override
    public void updateCallReport(CallReport ntbCallReport, String userName, String password) {

        //Create the stop watch object for tracking time.
        StopWatch stopWatch = StopWatch.newStopWatch("updateNTBCallReport");

        // Initialize Service object
        CRMnextApi api = new CRMnextApi();

        //Now we will create object of ObjectFactory class.
        ObjectFactory objectFactory = new ObjectFactory();

        //Now we will create object of Activity class.
        Activity callReport = new Activity();


        // The update targets the existing activity by the report's id, so a null id throws
        // NullPointerException before any remote call. Unlike insert, only key, item type, subject
        // and status are sent.
        callReport.setActivityKey(objectFactory.createActivityActivityKey(ntbCallReport.getId().toString()));

        callReport.setItemTypeID(TxbDetails.ITEM_TYPE_ID);

        callReport.setSubject(objectFactory.createActivitySubject(TxbDetails.ACTIVITY_SUBJECT));

        // Status is set by key through createStatusCodeKey here, whereas insert sets a status code
        // id.
        callReport.setStatusKey(objectFactory.createStatusCodeKey(TxbDetails.STATUS_CODE_KEY_FIXED));

        /* Wrapping the activity for the save request */
        ArrayOfCRMnextObject arrayOfCRMnextObject = new ArrayOfCRMnextObject();
        arrayOfCRMnextObject.getCRMnextObject().add(callReport);

        stopWatch.start("updateCallReportNTB");
        ArrayOfSaveResult save = api.getBASIC().save(TxbLogin.login(userName, password), arrayOfCRMnextObject, false);
        List<SaveResult> saveResult = save.getSaveResult();
        // The key is read as on insert, so an unexpected response fails here before the mapping
        // is touched.
        String activityKey = saveResult.get(0).getObjectKey().getValue().getItemKey().getValue();
        stopWatch.stop();

        //update data in custom mapping table

        stopWatch.start("updateIntoCustomMappingTableForNTB");
        // Receives the report as passed in; the update does not change its id.
        callReportRepository.updateMapping(ntbCallReport, userName);
        stopWatch.stop();
        //Printing the task metrics

        stopWatch.prettyPrint();
    }
}
