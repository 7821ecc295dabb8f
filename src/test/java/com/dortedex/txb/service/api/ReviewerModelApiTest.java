/*
 * Checks the reviewer reads down the hierarchy: centre heads, their SRMs, an SRM's RMs, then an
 * RM's customers and product types. A table pairs bad inputs with their expected error details.
 */
package com.dortedex.txb.service.api;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ReviewerModelApiTest extends ApiTest {

	/**
	 * Strict compare: exactly these two centre heads, in this order, with numeric ids and no extra
	 * fields.
	 */
	@Test
	void centreHeads() throws Exception {
		get("/txb/reviewer/centreHeads?pageno=1").andExpect(content().json("[{'id':301,'name':'Carl Head'},{'id':302,'name':'Cora Head'}]", true));
	}

	/**
	 * Centre head 301 has one SRM, and its id comes back as the string '201', not a number.
	 */
	@Test
	void srmsOfACentreHead() throws Exception {
		get("/txb/reviewer/centrehead/301?pageno=1").andExpect(content().json("[{'id':'201','name':'Sam SRM'}]", true));
	}

	/**
	 * SRM 201 has two RMs, strictly matched in order, with ids as strings.
	 */
	@Test
	void rmsOfAnSrm() throws Exception {
		get("/txb/reviewer/rm/srm/201?pageno=1").andExpect(content().json("[{'id':'101','name':'Rita RM'},{'id':'102','name':'Rob RM'}]", true));
	}

	/**
	 * custid narrows RM 101's customers to one; producttype Loans keeps C1 and N1 and drops C2.
	 * ETB and NTB customers share this list.
	 */
	@Test
	void customersOfAnRmFilteredByCustomerOrProductType() throws Exception {
		get("/txb/reviewer/rm/101?pageno=1").andExpect(jsonPath("$[*].customerId", contains("C1", "C2", "N1")));
		get("/txb/reviewer/rm/101?pageno=1&custid=C2").andExpect(content().json("[{'customerId':'C2','customerName':'Acme Mills'}]"));
		get("/txb/reviewer/rm/101?pageno=1&producttype=Loans").andExpect(jsonPath("$[*].customerId", contains("C1", "N1")));
	}

	/**
	 * The same three customers as the reviewer RM list, in the same order, keyed by id.
	 */
	@Test
	void customersOfAnRm() throws Exception {
		get("/txb/reviewer/customers/rm/101?pageno=1").andExpect(jsonPath("$[*].id", contains("C1", "C2", "N1")));
	}

	/**
	 * RM 101's product types come back as Deposits then Loans.
	 */
	@Test
	void productTypesOfAnRm() throws Exception {
		get("/txb/reviewer/productstype/rm/101?pageno=1").andExpect(jsonPath("$[*].name", contains("Deposits", "Loans")));
	}

	/**
	 * 101 is an RM, not a centre head, so centrehead/101 fails. Giving both custid and producttype
	 * is refused even though each would be valid alone.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"/txb/reviewer/centreHeads?pageno=0 | Page number must be greater than zero",
			"/txb/reviewer/centrehead/101?pageno=1 | CentreHead not exist",
			"/txb/reviewer/rm/srm/999?pageno=1 | SRM not exist",
			"/txb/reviewer/customers/rm/999?pageno=1 | RM not exist",
			"/txb/reviewer/rm/101?pageno=1&custid=C1&producttype=Loans | Filtering can be done either by Customer Or by Product",
			"/txb/reviewer/rm/101?pageno=1&custid=C3 | Customer not exist",
			"/txb/reviewer/rm/101?pageno=1&producttype=Bonds | Product type not exist" })
	void wrongInputAnswers400WithTheErrors(String url, String detail) throws Exception {
		// C3 is not among RM 101's customers, and Bonds is not one of its product types, so each
		// filter is refused.
		readAnswers400(url, detail);
	}
}
