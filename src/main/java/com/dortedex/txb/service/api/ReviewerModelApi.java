/*
 * Serves read-only REST endpoints under /txb/reviewer/ over a chain of ids. A centre head id
 * selects SRMs, an SRM id selects RMs, and an RM id selects customers, product types and
 * per-customer data. Each handler runs static Request checks on its ids and page number, fetches a
 * page of entities from ReviewerModelService and converts them with ReviewerModelMapper. Centre
 * head ids are bound as ints and SRM and RM ids as strings. Only getCentreHeads requires a
 * Username header.
 */
package com.dortedex.txb.service.api;

import com.dortedex.txb.service.api.dto.CentreHeadDto;
import com.dortedex.txb.service.api.dto.CommonDto;
import com.dortedex.txb.service.api.dto.ReviewerModelResponseDto;
import com.dortedex.txb.service.api.dto.mapper.ReviewerModelMapper;
import com.dortedex.txb.service.api.impl.ReviewerModelService;
import com.dortedex.txb.service.api.util.Request;
import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.net.HttpURLConnection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/txb/reviewer/")
@Api(tags = { "ReviewerModel APIs" }, description = "API's of ReviewerModel management")
public class ReviewerModelApi {
	
	// Every handler reads through this service, and the id checks are given it as well.
	@Autowired
	private ReviewerModelService reviewerModelService;

	@GetMapping(value = "/centreHeads")
	@ApiOperation(value = "Get CentreHeads", response = CentreHeadDto.class, responseContainer = "list", code=HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CentreHeadDto>> getCentreHeads(@RequestHeader(value = "Username") String userName, @RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		List<CentreHead> centreHeads = this.reviewerModelService.getCentreHeads(pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toCentreHeadDto(centreHeads), HttpStatus.OK);
	}

	@GetMapping(value = "/centrehead/{centreheadid}")
	@ApiOperation(value = "Get SRMs for given centrehead", response = CommonDto.class, responseContainer = "list", code=HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CommonDto>> getSRMForCentreHead(@PathVariable(value = "centreheadid") int centreHeadId, @RequestParam(value = "pageno") int pageNo) {
		Request.verifyPageNumber(pageNo);
		Request.verifyCentreHeadId(centreHeadId, this.reviewerModelService);
		List<SRM> srm = this.reviewerModelService.getSRMs(centreHeadId, pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toReviewerDto(srm), HttpStatus.OK);
	}

	@GetMapping(value = "/rm/srm/{srmid}")
	@ApiOperation(value = "Get RMs for given SRM", response = CommonDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CommonDto>> getRMForSRM(@PathVariable(value = "srmid") String srmid, @RequestParam(name = "pageno", required = true) int pageNo) {
		Request.verifyPageNumber(pageNo);
		Request.verifyGetRMForSRM(srmid, this.reviewerModelService);
		// The SRM id stays a String all the way to the service, unlike the int centre head id
		// above.
		List<RM> rms = this.reviewerModelService.getRMs(srmid, pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toRMDto(rms), HttpStatus.OK);
	}

	@GetMapping(value = "/rm/{rmid}")
	@ApiOperation(value = "Get data for given RM", response = ReviewerModelResponseDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<ReviewerModelResponseDto>> getDataForRm(@PathVariable(value = "rmid") String rmId, @RequestParam(value = "pageno") int pageNo,
			@RequestParam(required = false, name = "custid") String custId,
			@RequestParam(required = false, name = "producttype") String productType) {
		// pageNo goes to verifyRmId together with the RM id and service, rather than through
		// verifyPageNumber as in the handlers above.
		Request.verifyRmId(rmId, pageNo, this.reviewerModelService);
		// Both filters are optional and arrive as null when omitted; they are checked against the
		// RM id before the fetch.
		Request.verifyFilters(rmId, custId, productType, this.reviewerModelService);
		// The argument order differs from the check above: the service takes productType before
		// custId, so swapping them would filter on the wrong field.
		List<RMCustomer> reviewers = this.reviewerModelService.getCustomersForRM(rmId, productType, custId, pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toReviewerModelResponseDto(reviewers), HttpStatus.OK);
	}
	
	@GetMapping(value = "/customers/rm/{rmid}")
	@ApiOperation(value = "Get Customers for given RM", response = CommonDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CommonDto>> getCustomers(@RequestParam(value = "pageno") int pageNo,
			@PathVariable(value = "rmid") String rmId) {
		Request.verifyRmId(rmId, pageNo, this.reviewerModelService);
		// The two-argument overload of getCustomersForRM, without filters, backs this list, and
		// toCustomer turns the same RMCustomer rows into CommonDto items.
		List<RMCustomer> customersForRM = this.reviewerModelService.getCustomersForRM(rmId, pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toCustomer(customersForRM), HttpStatus.OK);
	}

	@GetMapping(value = "/productstype/rm/{rmid}")
	@ApiOperation(value = "Get product types for given RM", response = CentreHeadDto.class, responseContainer = "list", code = HttpURLConnection.HTTP_OK)
	public ResponseEntity<List<CentreHeadDto>> getProductsType(@RequestParam(value = "pageno") int pageNo,
			@PathVariable(value = "rmid") String rmId) {
		Request.verifyRmId(rmId, pageNo, this.reviewerModelService);
		// Product types are returned as CentreHeadDto items through toProduct, which matches the
		// declared response type.
		List<ProductType> productTypeForRM = this.reviewerModelService.getProductTypeForRM(rmId, pageNo);
		return new ResponseEntity<>(ReviewerModelMapper.toProduct(productTypeForRM), HttpStatus.OK);
	}
}
