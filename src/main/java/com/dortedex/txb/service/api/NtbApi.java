/*
 * Serves REST endpoints under /txb/ntb for adding and listing customers, reading a customer's
 * issues and call reports, and creating or updating call reports. Each handler first runs a static
 * Request check and then calls NtbService. Reads map the returned entities to DTOs; writes map the
 * request to an entity before the service stores it. Every handler requires the Username header,
 * and the call report writes also require and forward a Password header. The issue list reuses
 * EtbMapper, so changes there affect both this controller and EtbApi.
 */
package com.dortedex.txb.service.api;

import com.dortedex.txb.service.api.dto.CallReportDto;
import com.dortedex.txb.service.api.dto.CommonDto;
import com.dortedex.txb.service.api.dto.CommonRequestDto;
import com.dortedex.txb.service.api.dto.IssueDto;
import com.dortedex.txb.service.api.dto.NtbCallReportRequestDto;
import com.dortedex.txb.service.api.dto.mapper.CallReportMapper;
import com.dortedex.txb.service.api.dto.mapper.CustomerMapper;
import com.dortedex.txb.service.api.dto.mapper.EtbMapper;
import com.dortedex.txb.service.api.impl.NtbService;
import com.dortedex.txb.service.api.util.ApiResponse;
import com.dortedex.txb.service.api.util.Request;
import com.dortedex.txb.service.entity.CallReport;
import com.dortedex.txb.service.entity.Customer;
import com.dortedex.txb.service.entity.Issue;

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
@RequestMapping("/txb/ntb")
@Api(tags = { "NTB APIs" }, description = "API's of NTB management")
public class NtbApi {

	// Every handler calls this service, and the customer-scoped checks are given it too.
	@Autowired
	private NtbService ntbService;

	@PostMapping(value = "/customer")
	@ApiOperation(value = "Add Customers", response = String.class, code = HttpURLConnection.HTTP_CREATED)
	public ResponseEntity<String> addCustomer(@RequestHeader(value = "Username") String userName,
			@RequestBody String customerName) {
		Request.verifyAddCustomer(customerName);
		Customer customer = CustomerMapper.toCustomer(customerName);
		// The id is read from the same Customer object after addCustomer returns, and is sent back
		// as a String with status 201.
		this.ntbService.addCustomer(customer, userName);
		return new ResponseEntity<>(customer.getId(), HttpStatus.CREATED);
	}

	@GetMapping(value = "/customers")
	@ApiOperation(value = "Get customers list", response = CommonDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CommonDto>> getCustomers(@RequestHeader(value = "Username") String userName,
			@RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		// Customers are listed by the calling username one page at a time; unlike the ETB search
		// there is no search term.
		List<Customer> customers = this.ntbService.getCustomers(userName, pageNo);
		return new ResponseEntity<>(CustomerMapper.toCustomerDto(customers), HttpStatus.OK);
	}

	@GetMapping(value = "/callreports/{customerid}")
	@ApiOperation(value = "Get call reports for given customer id", response = ApiResponse.getCallReportsForCustomerNtb.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CallReportDto>> getCallReportsForCustomer(
			@RequestHeader(value = "Username") String userName, CommonRequestDto request,
			@PathVariable(value = "customerid") String customerId) {
		// This NTB variant of the DTO check is given NtbService instead of EtbService.
		Request.verifyCommonDtoForNtb(request, customerId, userName, this.ntbService, "invalid GET request");
		List<CallReport> callReports = this.ntbService.getCallReportsByCustomerId(request, customerId);
		return new ResponseEntity<>(CallReportMapper.toCallReportDto(callReports), HttpStatus.OK);
	}

	@GetMapping(value = "/issue/customer/{customerid}")
	@ApiOperation(value = "Get Issues for customer", response = IssueDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<IssueDto>> getIssuesForCustomer(@RequestHeader(value = "Username") String userName,
			@PathVariable(value = "customerid") String customerId) {
		Request.verifyCustomerIdForNtb(customerId, userName, this.ntbService, "invalid GET request");
		List<Issue> issues = this.ntbService.getIssuesByCustomerId(customerId);
		// Issues are mapped with EtbMapper, the same conversion the ETB issue endpoint uses.
		return new ResponseEntity<>(EtbMapper.toIssueDto(issues), HttpStatus.OK);
	}

	@PostMapping(value = "/callreport")
	@ApiOperation(value = "Create call report", response = Integer.class, code = HttpURLConnection.HTTP_CREATED)
	public ResponseEntity<Integer> createCallReport(@RequestHeader(value = "Username") String userName,
			@RequestHeader(value = "Password") String password, @RequestBody NtbCallReportRequestDto request) {
		// The create check receives only the body; unlike the ETB create check, no service is
		// passed to it.
		Request.verifyNtbCallReportPost(request);
		// NtbCallReportRequestDto has its own toCallReport overloads, separate from those for the
		// ETB request type.
		CallReport callReport = CallReportMapper.toCallReport(request);
		this.ntbService.addCallReport(callReport, userName, password);
		return new ResponseEntity<>(callReport.getId(), HttpStatus.CREATED);
	}

	@PutMapping(value = "/callreport/{id}")
	@ApiOperation(value = "Update call report", response = Integer.class, code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<Integer> updateCallReport(@RequestHeader(value = "Username") String userName,
			@RequestHeader(value = "Password") String password, @RequestBody NtbCallReportRequestDto request,
			@PathVariable int id) {
		// The body, the path id and the service all go into the update check before the entity is
		// built.
		Request.verifyNtbCallReportPut(request, id, this.ntbService);
		CallReport callReport = CallReportMapper.toCallReport(request, id);
		this.ntbService.updateCallReport(callReport, userName, password);
		// Success answers 200 with an empty body, as in the ETB update.
		return new ResponseEntity<>(HttpStatus.OK);
	}
}
