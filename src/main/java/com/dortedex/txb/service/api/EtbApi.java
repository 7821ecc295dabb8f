/*
 * Serves REST endpoints under /txb/etb for searching customers, reading their opportunities,
 * issues and call reports, and creating or updating call reports. Each handler starts with static
 * Request checks, so an exception from a check ends the request before EtbService is reached.
 * Reads then fetch entities from EtbService and map them to DTOs with the mapper classes. Writes
 * go the other way: the request DTO is mapped to a CallReport entity before it is handed to the
 * service. Every handler requires a Username header, and the two call report writes also require
 * and forward a Password header.
 */
package com.dortedex.txb.service.api;

import com.dortedex.txb.service.api.dto.CallReportDto;
import com.dortedex.txb.service.api.dto.CallReportRequestDto;
import com.dortedex.txb.service.api.dto.CommonDto;
import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.api.dto.IssueDto;
import com.dortedex.txb.service.api.dto.OpportunityDto;
import com.dortedex.txb.service.api.dto.mapper.CallReportMapper;
import com.dortedex.txb.service.api.dto.mapper.CustomerMapper;
import com.dortedex.txb.service.api.dto.mapper.EtbMapper;
import com.dortedex.txb.service.api.impl.EtbService;
import com.dortedex.txb.service.api.util.ApiResponse;
import com.dortedex.txb.service.api.util.Request;
import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.entity.Issue;
import com.dortedex.txb.service.entity.Opportunity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.HttpURLConnection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/txb/etb")
@Api(tags = { "ETB APIs" }, description = "API's of ETB management")
public class EtbApi {

	// Every handler calls this service, and most of the Request checks are given it as well.
	@Autowired
	private EtbService etbService;

	// The name comes from the path, and pageno is a required int query parameter. A request that
	// leaves it out, or sends a non-numeric value, is rejected by Spring before this method runs.
	@GetMapping(value = "/searchcustomer/{name}")
	@ApiOperation(value = "Get customers list", response = CommonDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CommonDto>> searchCustomer(@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "name") String name, @RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		Request.verifyString(name, "Search Term");
		List<Customer> customers = this.etbService.searchCustomerByName(name, userName, pageNo);
		// CustomerMapper turns Customer entities into CommonDto items; NtbApi uses the same mapper
		// for its customer list.
		return new ResponseEntity<>(CustomerMapper.toCustomerDto(customers), HttpStatus.OK);
	}

	// CommonRequestDto has no @RequestBody, so on this GET Spring fills its fields from the query
	// string.
	@GetMapping(value = "/opportunities/{customerid}")
	@ApiOperation(value = "Get Opportunities for given customer", response = OpportunityDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<OpportunityDto>> getOpportunitiesForCustomer(
			@RequestHeader(value = "Username") String userName, CommonRequestDto request,
			@PathVariable(value = "customerid") String customerId) {
		// The bound DTO, the path customer id and the username are checked together, and the
		// service is handed to the check alongside the raw inputs.
		Request.verifyCommonDto(request, customerId, userName, this.etbService, "invalid GET request");
		// The query-bound DTO is forwarded unchanged along with the path id.
		List<Opportunity> opportunities = this.etbService.getOpportunitiesByCustomerId(request, customerId);
		return new ResponseEntity<>(EtbMapper.toOpportunityDto(opportunities), HttpStatus.OK);
	}

	@GetMapping(value = "/issue/{customerid}")
	@ApiOperation(value = "Get Issues for given customer", response = IssueDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<IssueDto>> getIssuesForCustomer(@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "customerid") String customerId) {
		// Unlike the opportunities endpoint, no query DTO is bound here; only the customer id and
		// username go into the check.
		Request.verifyCustomerId(customerId, userName, this.etbService, "invalid GET request");
		List<Issue> issues = this.etbService.getIssuesByCustomerId(customerId);
		// Issues are mapped with EtbMapper, which NtbApi also uses for its issue list.
		return new ResponseEntity<>(EtbMapper.toIssueDto(issues), HttpStatus.OK);
	}

	// The opportunity id is bound as an int, so a non-numeric path segment fails conversion before
	// the method runs.
	@GetMapping(value = "/callreports/{opportunityid}")
	@ApiOperation(value = "Get Call Reports for given opportunity", response = ApiResponse.getCallReportsEtb.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CallReportDto>> getCallReportsForOpportunity(
			@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "opportunityid") int opportunityId, @RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		Request.verifyOpportunityId(opportunityId, this.etbService, "invalid GET request");
		// This overload takes (opportunityId, pageNo); the search endpoint below calls the
		// (request, opportunityId) overload of the same name, so watch the argument types when
		// editing either.
		List<CallReport> callReports = this.etbService.getCallReportsByOpportunityId(opportunityId, pageNo);
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReports), HttpStatus.OK);
	}

	@GetMapping(value = "/callreport/{id}")
	@ApiOperation(value = "Get specific Call Report", response = CallReportDto.class, code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<CallReportDto> getCallReport(@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "id") int id) {
		Request.verifyCallReportId(id, this.etbService, "invalid GET request");
		CallReport callReport = this.etbService.getCallReportById(id);
		// The mapper receives the requested id as a separate argument along with the loaded
		// entity.
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReport, id), HttpStatus.OK);
	}

	// The annotation names no variable, so {id} is matched to the parameter by its name; renaming
	// the parameter breaks the binding.
	@PutMapping(value = "/callreport/{id}")
	@ApiOperation(value = "Update Call Report", response = Integer.class, code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<Integer> updateCallReport(@RequestHeader(value = "Username") String userName,
			@RequestHeader(value = "Password") String password, @RequestBody CallReportRequestDto request,
			@PathVariable Integer id) {
		// Both the body and the path id are checked before anything is mapped or written.
		Request.verifyCallReportPut(request, id, this.etbService);
		CallReport callReport = CallReportMapper.toCallReport(request, id);
		this.etbService.updateCallReport(callReport, userName, password);
		// Success answers 200 with an empty body, although the declared type is Integer.
		return new ResponseEntity<>(HttpStatus.OK);
	}

	@PostMapping(value = "/callreport")
	@ApiOperation(value = "Create Call Report", response = Integer.class, code = HttpURLConnection.HTTP_CREATED)
	public ResponseEntity<Integer> createCallReport(@RequestHeader(value = "Username") String userName,
			@RequestHeader(value = "Password") String password, @RequestBody CallReportRequestDto request) {
		Request.verifyCallReportPost(request, this.etbService);
		CallReport callReport = CallReportMapper.toCallReport(request);
		this.etbService.addCallReport(callReport, userName, password);
		// The id is read from the same entity object after addCallReport returns, so the response
		// carries whatever id is set on it at that point, with status 201.
		return new ResponseEntity<>(callReport.getId(), HttpStatus.CREATED);
	}

	// Search filters arrive through the query-bound CommonRequestDto, and the opportunity id comes
	// from the path; there is no pageno parameter.
	@GetMapping(value = "/search/callreports/{opportunityid}")
	@ApiOperation(value = "Search call report for given opportunity id, start date and end date", response = ApiResponse.getCallReportsEtb.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CallReportDto>> searchCallReportsForOpportunityAndDate(
			@RequestHeader(value = "Username") String userName, CommonRequestDto request,
			@PathVariable(value = "opportunityid") int opportunityId) {
		Request.verifySearchCallReport(request, opportunityId, this.etbService, "invalid GET request");
		// This is the (request, opportunityId) overload, not the paged one used above.
		List<CallReport> callReports = this.etbService.getCallReportsByOpportunityId(request, opportunityId);
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReports), HttpStatus.OK);
	}

	// Although the path says issue, this answers with a page of call reports (CallReportDto),
	// selected by customer id and the type path segment.
	@GetMapping(value = "/issue/{customerid}/{type}")
	@ApiOperation(value = "Get issues for customer id and product type", response = ApiResponse.getCallReportsEtb.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CallReportDto>> getIssueForUserAndType(@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "customerid") String customerId, @PathVariable(value = "type") String type,
			@RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		// The page number was already checked on its own; this check covers customer id, type and
		// username.
		Request.verifyIssueGet(customerId, type, userName, this.etbService);
		// This is the paged overload (customerId, type, pageNo); searchIssue below calls the
		// (request, customerId, type) overload instead.
		List<CallReport> callReports = this.etbService.getCallReportsByCustomerIdAndIssueType(customerId, type, pageNo);
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReports), HttpStatus.OK);
	}

	// Unpaged search counterpart of the endpoint above: the query-bound CommonRequestDto takes the
	// place of the pageno parameter.
	@ApiOperation(value = "Get issues for customer id, product type, start date, end date", response = ApiResponse.getCallReportsEtb.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	@GetMapping(value = "/search/issue/customer/{customerid}/type/{type}")
	public ResponseEntity<List<CallReportDto>> searchIssue(@RequestHeader(value = "Username") String userName,
			CommonRequestDto request, @PathVariable(value = "customerid") String customerId,
			@PathVariable(value = "type") String type) {
		Request.verifySearchIssue(request, customerId, type, userName, this.etbService, "Invalid POST request");
		List<CallReport> callReports = this.etbService.getCallReportsByCustomerIdAndIssueType(request, customerId,
				type);
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReports), HttpStatus.OK);
	}
}
