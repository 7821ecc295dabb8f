/*
 * Validates API request inputs for call reports, customers, opportunities, reviewer hierarchy
 * lookups and paged searches. Each verify method either returns normally or throws a
 * ClientException with HTTP 400 that carries an Errors list of title and detail entries. Composite
 * checks call the smaller ones in a fixed order, so the first failing check decides the response.
 * Only the required-field blocks of the call report checks and the two format checks in verifyDate
 * gather more than one error before throwing. Existence checks go to EtbService, NtbService or
 * ReviewerModelService, and the only shared state is the constant list of call report types.
 */
package com.dortedex.txb.service.api.util;

import com.dortedex.txb.service.api.dto.CallReportRequestDto;
import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.api.dto.NtbCallReportRequestDto;
import com.dortedex.txb.service.api.impl.EtbService;
import com.dortedex.txb.service.api.impl.NtbService;
import com.dortedex.txb.service.api.impl.ReviewerModelService;
import com.dortedex.txb.service.api.util.Errors.Error;
import com.dortedex.txb.service.exception.ClientException;

import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.springframework.http.HttpStatus;
import org.springframework.util.StringUtils;

public class Request {

	/**
	 * Allowed call report types. verifyCallReportType matches them exactly and case-sensitively,
	 * so "product" or a null type is rejected.
	 */
	private static final List<String> TYPE_OF_CALL_REPORT =  Arrays.asList("Product", "Pricing", "Services", "Process");
	
	/**
	 * Rejects a null or empty value with a GET-titled error. term names the field in the detail
	 * text, so term "srm id" gives "srm id can not be null or empty".
	 */
	public static void verifyString(String id, String term) {
		Errors errors = new Errors();
		if (StringUtils.isEmpty(id)) {
			errors.addError(Error.builder()
					   .title("Invalid GET request")
					   .detail(term + " can not be null or empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}
	

	/**
	 * Validates a paged ETB customer search in this order: null body, page number, customer
	 * existence, then the optional date range. Each step throws on its own, so only the first
	 * failure is reported.
	 */
	public static void verifyCommonDto(CommonRequestDto commonRequestDto, String id,
			String userName, EtbService etbService, String title) {
		Errors errors = new Errors();
		if (commonRequestDto == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyPageNumber(commonRequestDto.getPageno());
		verifyCustomerId(id, userName, etbService, title);
		verifyDateForSearch(commonRequestDto.getStartDate(), commonRequestDto.getEndDate(), title);
	}
	
	/**
	 * Emptiness is checked before the lookup, so the service is never asked about an empty id. The
	 * existence lookup is scoped by userName as well as by id.
	 */
	public static void verifyCustomerId(String id, String userName, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (StringUtils.isEmpty(id)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Id cannot be null or empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!txbService.isCustomerExist(id, userName)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Customer not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}
	
	/**
	 * Both dates are format-checked first, and one or both format errors are reported together.
	 * The order check runs only after that, because it needs two parseable dates.
	 */
	public static void verifyDate(String startDate, String endDate, String title) {
		Errors errors = new Errors();
		if (!verifyDatePattern(startDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Invalid start date format. Valid format is: yyyy-MM-dd")
					   .build());
		}
		if (!verifyDatePattern(endDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Invalid end date format. Valid format is: yyyy-MM-dd")
					   .build());
		}
		if (errors.getErrors().size() > 0) {
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		// Equal dates pass.
		if (isStartDateAfterEndDate(DateUtils.convertStringToDate(startDate, true), DateUtils.convertStringToDate(endDate, false))) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("End date must be same or after start date")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * Ids below one are rejected before the service is asked whether the opportunity exists, so
	 * zero fails without a lookup.
	 */
	public static void verifyOpportunityId(int id, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (id < 1) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Opportunity id cannot be less than zero")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!txbService.isOpportunityExist(id)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Opportunity not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * Checks that the id is positive and then that the call report exists through EtbService. The
	 * PUT path runs this before the body checks.
	 */
	public static void verifyCallReportId(Integer id, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (id <= 0) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Id must be greater than zero")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!txbService.isCallReportExist(id)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * The id is checked before the body, so a PUT to a missing call report fails on the id even
	 * when the body is also invalid.
	 */
	public static void verifyCallReportPut(CallReportRequestDto request, Integer id, EtbService txbService) {
		verifyCallReportId(id, txbService, "invalid PUT request");
		verifyCallReportRequestDto(request, txbService, "invalid PUT request");
		
	}

	public static void verifyCallReportPost(CallReportRequestDto request, EtbService txbService) {
		verifyCallReportRequestDto(request, txbService, "invalid POST request");
	}
	
	/**
	 * Missing required fields (start date, type, description, status and end date) are collected
	 * and returned in one response. Only when all are present do the opportunity, type, date and
	 * backdate checks run, each one stopping at its own first failure.
	 */
	public static void verifyCallReportRequestDto(CallReportRequestDto request, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (request == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		
		String startDate = request.getStartDate();
		String endDate = request.getEndDate();
		
		if (StringUtils.isEmpty(startDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report start date expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getType())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report type expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getDescription())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report description expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getStatus())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report status expected")
					   .build());
		}
		if (StringUtils.isEmpty(endDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report end date expected")
					   .build());
		}
		// Throwing here keeps the later checks away from empty values, including
		// verifyCallReportForBackdate, which splits the end date string.
		if (errors.getErrors().size() > 0) {
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyOpportunityId(request.getOpportunityId(), txbService, title);
		verifyCallReportType(request.getType(), title);
		verifyDate(startDate, endDate, title);
		
		// errors is still empty at this point because every earlier failure threw. Only the end
		// date is held to today or later; the start date may lie in the past.
		if (!verifyCallReportForBackdate(endDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report end date can not be backdated")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * Same shape as verifyCommonDto, except that the existence check is on the opportunity id
	 * rather than on a customer.
	 */
	public static void verifySearchCallReport(CommonRequestDto request, int opportunityId, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (request == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyPageNumber(request.getPageno());
		verifyOpportunityId(opportunityId, txbService, title);
		verifyDateForSearch(request.getStartDate(), request.getEndDate(), title);
	}

	/**
	 * Customer existence is checked first. An empty type then gets its own message before the
	 * membership check, unlike in verifySearchIssue.
	 */
	public static void verifyIssueGet(String customerId, String type, String userName, EtbService txbService) {
		Errors errors = new Errors();
		verifyCustomerId(customerId, userName, txbService, "invalid GET request");
		if (StringUtils.isEmpty(type)) {
			errors.addError(Error.builder()
					   .title("invalid GET request")
					   .detail("call report type can not be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyCallReportType(type, "invalid GET request");
	}
	
	public static void verifyCallReportType(String type, String title) {
		Errors errors = new Errors();
		if (!TYPE_OF_CALL_REPORT.contains(type)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Invalid call report type")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	public static void verifySearchIssue(CommonRequestDto request, String customerId, String type,
			String userName, EtbService txbService, String title) {
		Errors errors = new Errors();
		if (request == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyPageNumber(request.getPageno());
		verifyCustomerId(customerId, userName, txbService, title);
		// A null or empty type is not given its own message here. It fails as an invalid type
		// because the allowed list has no such entry.
		verifyCallReportType(type, title);
		verifyDateForSearch(request.getStartDate(), request.getEndDate(), title);
	}
	

	/**
	 * Both failures use a fixed GET title because this method takes no title parameter. Zero and
	 * negative ids never reach the lookup.
	 */
	public static void verifyCentreHeadId(int centreHeadId, ReviewerModelService reviewerModelService) {
		Errors errors = new Errors();
		if (centreHeadId < 1) {
			errors.addError(Error.builder()
					   .title("invalid GET request")
					   .detail("Id must be greater than zero")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!reviewerModelService.isCentreHeadExist(centreHeadId)) {
			errors.addError(Error.builder()
					   .title("invalid GET request")
					   .detail("CentreHead not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	public static void verifyGetRMForSRM(String srmid, ReviewerModelService reviewerModelService) {
		Errors errors = new Errors();
		// verifyString throws on an empty id first, so isSRMExist only ever sees non-empty ids.
		verifyString(srmid, "srm id");
		if (!reviewerModelService.isSRMExist(srmid)) {
			errors.addError(Error.builder()
					   .title("invalid GET request")
					   .detail("SRM not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	public static void verifyRmId(String rmId, int pageNo, ReviewerModelService reviewerModelService) {
		Errors errors = new Errors();
		// The order is page number, then empty id, then RM existence. A bad page number is
		// therefore reported even when the RM id is also missing.
		verifyPageNumber(pageNo);
		verifyString(rmId, "Rm id");
		if (!reviewerModelService.isRMExist(rmId)) {
			errors.addError(Error.builder()
					   .title("invalid GET request")
					   .detail("RM not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * Only emptiness is checked here; no lookup is made.
	 */
	public static void verifyAddCustomer(String customerName) {
		Errors errors = new Errors();
		if (StringUtils.isEmpty(customerName)) {
			errors.addError(Error.builder()
					   .title("Invalid POST request")
					   .detail("customer name expected")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * Appends a midnight time so that Timestamp.valueOf can parse a date-only string. Any
	 * IllegalArgumentException maps to false, including the one from a null input, which becomes
	 * "null 00:00:00".
	 */
	private static boolean verifyDatePattern(String date) {
		try {
			Timestamp.valueOf(date+ " 00:00:00");
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
	
	/**
	 * Uses a strict comparison, so equal timestamps give false.
	 */
	private static boolean isStartDateAfterEndDate(Timestamp startDate, Timestamp endDate) {
		if (startDate.after(endDate)) {
			return true;
		}
		return false;
	}

	/**
	 * Compares a yyyy-MM-dd end date with the current date from Calendar, one field at a time. An
	 * earlier year fails and a later year passes. Within the current year an earlier month fails,
	 * and within the current month an earlier day fails. For example, yesterday gives false and
	 * today gives true. The method relies on verifyDate having run, so the string has three
	 * numeric parts.
	 */
	private static boolean verifyCallReportForBackdate(String callReportEndDate) {
		String[] taskDate = callReportEndDate.split("-");
		Calendar calendar = Calendar.getInstance();
		if (Integer.parseInt(taskDate[0]) < calendar.get(Calendar.YEAR)) {
			return false;
		} else {
			if (Integer.parseInt(taskDate[0]) == calendar.get(Calendar.YEAR)) {
				// Calendar.MONTH is zero-based, hence the +1 to match the one-based month in the
				// string.
				if (Integer.parseInt(taskDate[1]) < calendar.get(Calendar.MONTH) + 1) {
					return false;
				} else {
					if (Integer.parseInt(taskDate[1]) == calendar.get(Calendar.MONTH) + 1 
							&& Integer.parseInt(taskDate[2]) < Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) {
						return false;
					}
				}
			}
			// Reached for a later year, for a later month of the current year, or for the current
			// month with today or a later day.
			return true;
		}
	}

	/**
	 * Pages start at one, so zero and negative numbers are rejected.
	 */
	public static void verifyPageNumber(int pageNo) {
		Errors errors = new Errors();
		if (pageNo <= 0) {
			errors.addError(Error.builder()
					   .title("Inavlid GET request")
					   .detail("Page number must be greater than zero")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}
	
	/**
	 * The customer and product filters are mutually exclusive. With neither set, the method
	 * returns without any lookup. rmId is not validated here and only scopes whichever lookup
	 * runs.
	 */
	public static void verifyFilters(String rmId, String custId, String productType, ReviewerModelService reviewerModelService) {
		Errors errors = new Errors();
		if (!StringUtils.isEmpty(custId) && !StringUtils.isEmpty(productType)) {
			errors.addError(Error.builder()
					   .title("Inavlid GET request")
					   .detail("Filtering can be done either by Customer Or by Product")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!StringUtils.isEmpty(custId)) {
			if (!reviewerModelService.isCustomerExist(rmId, custId)) {
				errors.addError(Error.builder()
						   .title("Inavlid GET request")
						   .detail("Customer not exist")
						   .build());
				throw new ClientException(HttpStatus.BAD_REQUEST, errors);
			}
		} else if (!StringUtils.isEmpty(productType)) {
			if (!reviewerModelService.isProductTypeExist(rmId, productType)) {
				errors.addError(Error.builder()
						   .title("Inavlid GET request")
						   .detail("Product type not exist")
						   .build());
				throw new ClientException(HttpStatus.BAD_REQUEST, errors);
			}
		}
	}

	/**
	 * NTB counterpart of verifyCommonDto, with the same order of steps but with customer existence
	 * checked through NtbService.
	 */
	public static void verifyCommonDtoForNtb(CommonRequestDto commonRequestDto, String id, String userName,
			NtbService ntbService, String title) {
		Errors errors = new Errors();
		if (commonRequestDto == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyPageNumber(commonRequestDto.getPageno());
		verifyCustomerIdForNtb(id, userName, ntbService, title);
		verifyDateForSearch(commonRequestDto.getStartDate(), commonRequestDto.getEndDate(), title);
	}
	
	/**
	 * Same two steps as verifyCustomerId: emptiness first, then an existence lookup scoped by
	 * userName, here through NtbService.
	 */
	public static void verifyCustomerIdForNtb(String id, String userName, NtbService ntbService, String title) {
		Errors errors = new Errors();
		if (StringUtils.isEmpty(id)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Id cannot be null or empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!ntbService.isCustomerExist(id, userName)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Customer not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	/**
	 * No service is passed, so an NTB POST gets no opportunity existence check.
	 */
	public static void verifyNtbCallReportPost(NtbCallReportRequestDto request) {
		verifyNtbCallReportRequestDto(request, "invalid POST request");
	}

	public static void verifyNtbCallReportPut(NtbCallReportRequestDto request, int id, NtbService ntbService) {
		// As in the ETB PUT, the id is checked before the body.
		verifyNtbCallReportId(id, ntbService, "invalid PUT request");
		verifyNtbCallReportRequestDto(request, "invalid PUT request");
		
	}

	/**
	 * Runs the same steps as verifyCallReportRequestDto but without the opportunity check, so it
	 * needs no service.
	 */
	public static void verifyNtbCallReportRequestDto(NtbCallReportRequestDto request, String title) {
		Errors errors = new Errors();
		if (request == null) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Request cannot be empty")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		
		String startDate = request.getStartDate();
		String endDate = request.getEndDate();
		
		if (StringUtils.isEmpty(startDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report start date expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getType())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report type expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getDescription())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report description expected")
					   .build());
		}
		if (StringUtils.isEmpty(request.getStatus())) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report status expected")
					   .build());
		}
		if (StringUtils.isEmpty(endDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report end date expected")
					   .build());
		}
		// All missing fields are reported together before any type or date parsing runs.
		if (errors.getErrors().size() > 0) {
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		verifyCallReportType(request.getType(), title);
		verifyDate(startDate, endDate, title);
		
		if (!verifyCallReportForBackdate(endDate)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report end date can not be backdated")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}

	public static void verifyNtbCallReportId(int id, NtbService ntbService, String title) {
		Errors errors = new Errors();
		// id is a primitive int here. It is checked for positivity and then for existence through
		// NtbService.
		if (id <= 0) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Id must be greater than zero")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
		if (!ntbService.isCallReportExist(id)) {
			errors.addError(Error.builder()
					   .title(title)
					   .detail("Call report not exist")
					   .build());
			throw new ClientException(HttpStatus.BAD_REQUEST, errors);
		}
	}
	
	/**
	 * Date filters are optional. If both are empty the check passes. An end date alone is
	 * rejected, and a start date alone is only format-checked. When both are given they go through
	 * verifyDate for format and order; for example, start "abc" with no end date fails with the
	 * start date format error.
	 */
	private static void verifyDateForSearch(String startDate, String endDate, String title) {
		Errors errors = new Errors();
		if (!StringUtils.isEmpty(startDate) || !StringUtils.isEmpty(endDate)) {
			if (StringUtils.isEmpty(startDate)) {
				errors.addError(Error.builder()
						   .title(title)
						   .detail("Search can not be done only on end date."
						   		+ "Please enter start date to complete the search")
						   .build());
				throw new ClientException(HttpStatus.BAD_REQUEST, errors);
			}
			if (StringUtils.isEmpty(endDate)) {
				if (!verifyDatePattern(startDate)) {
					errors.addError(Error.builder()
							   .title(title)
							   .detail("Invalid start date format. Valid format is: yyyy-MM-dd")
							   .build());
					throw new ClientException(HttpStatus.BAD_REQUEST, errors);
				}
			} else {
				verifyDate(startDate, endDate, title);
			}
		}
	}
}
