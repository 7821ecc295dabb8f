/*
 * Exercises the NTB endpoints, whose call reports belong to a customer rather than an opportunity.
 * It covers adding a customer, listing the user's customers, their call reports and issue tallies,
 * and creating or updating a call report. Writes are checked straight in
 * custom_opportunity_issuetype, since the reads return few fields. Two tables pair bad writes and
 * bad reads with their expected error details.
 */
package com.dortedex.txb.service.api;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasSize;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.http.MediaType;

/**
 * Helpers send requests as user 101, so the customers seen are that user's NTB customers.
 */
class NtbApiTest extends ApiTest {

	/**
	 * REPORT carries no opportunityId; the write tests find its rows by the 'Intro call'
	 * description.
	 */
	private static final String REPORT = "{'type':'Services','description':'Intro call','status':'Closed','startDate':'TODAY','endDate':'NEXT_WEEK'}";

	@Test
	void addedCustomerIsAnNtbCustomerOfTheUser() throws Exception {
		// The customer's name goes as a text/plain body, and the 201 answer's body is the new
		// customer id, expected second after N1 in the list.
		String id = mockMvc.perform(post("/txb/ntb/customer").header("Username", "101").contentType(MediaType.TEXT_PLAIN)
				.content("Nova Two")).andExpect(status().isCreated()).andReturn().getResponse().getContentAsString();
		get("/txb/ntb/customers?pageno=1").andExpect(jsonPath("$[*].id", contains("N1", id)));
		// A text/plain POST with no body is refused with 400.
		mockMvc.perform(post("/txb/ntb/customer").header("Username", "101").contentType(MediaType.TEXT_PLAIN))
				.andExpect(status().isBadRequest());
	}

	/**
	 * User 101 has exactly one NTB customer in the fixture, and the lenient compare still requires
	 * the array to hold just that one.
	 */
	@Test
	void customersAreTheUsersNtbCustomers() throws Exception {
		get("/txb/ntb/customers?pageno=1").andExpect(content().json("[{'id':'N1','name':'Nova Start'}]"));
	}

	/**
	 * The dateless read finds call report 5, while the whole of 2020 finds nothing.
	 */
	@Test
	void callReportsOfACustomerInTheFiscalYear() throws Exception {
		get("/txb/ntb/callreports/N1?pageno=1").andExpect(content().json("[{'id':5,'type':'Services'}]"));
		get("/txb/ntb/callreports/N1?pageno=1&startDate=2020-01-01&endDate=2020-12-31").andExpect(content().json("[]"));
	}

	/**
	 * N1 has one Services call report and it is unresolved, so the tally is 0 resolved and 1
	 * unresolved.
	 */
	@Test
	void issueCountsOfACustomer() throws Exception {
		get("/txb/ntb/issue/customer/N1").andExpect(content().json("[{'issueType':'Services','resolved':0,'unResolved':1}]"));
	}

	/**
	 * A created NTB call report is stored with a null opportunityid.
	 */
	@Test
	void createdCallReportIsMapped() throws Exception {
		// A successful create answers 201 Created.
		write(post("/txb/ntb/callreport"), REPORT).andExpect(status().isCreated());
		// issueno greater than 5 skips call report 5, the fixture's NTB row, and containsExactly
		// demands exactly one new row, with status Closed.
		assertThat(jdbcTemplate.queryForList("SELECT status FROM custom_opportunity_issuetype "
				+ "WHERE description = 'Intro call' AND opportunityid IS NULL AND issueno > 5", String.class)).containsExactly("Closed");
	}

	/**
	 * Updating call report 5 answers 200 OK.
	 */
	@Test
	void updatedCallReportIsMapped() throws Exception {
		// REPORT carries no opportunity id, yet the row is expected to read opportunityid 13 after
		// the update.
		write(put("/txb/ntb/callreport/5"), REPORT).andExpect(status().isOk());
		// containsValues only checks that the three values appear in the row's map, without tying
		// each to its column.
		assertThat(jdbcTemplate.queryForMap("SELECT status, description, opportunityid FROM custom_opportunity_issuetype WHERE issueno = 5"))
				.containsValues("Closed", "Intro call", 13);
	}

	/**
	 * An empty object lacks all five fields, and each missing field adds its own error, so the
	 * answer lists five.
	 */
	@Test
	void missingFieldsAreReportedTogether() throws Exception {
		// Writing {} with POST must answer 400 with exactly five entries in errors.
		write(post("/txb/ntb/callreport"), "{}").andExpect(status().isBadRequest()).andExpect(jsonPath("$.errors", hasSize(5)));
	}

	/**
	 * Write cases use the double quote as the CSV quote, because the JSON bodies use single
	 * quotes.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"/txb/ntb/callreport | {'type':'Legal','description':'d','status':'Open','startDate':'TODAY','endDate':'TODAY'} | Invalid call report type",
			"/txb/ntb/callreport | {'type':'Process','description':'d','status':'Open','startDate':'NEXT_WEEK','endDate':'TODAY'} | End date must be same or after start date",
			"/txb/ntb/callreport | {'type':'Process','description':'d','status':'Open','startDate':'2020-01-01','endDate':'2020-01-02'} | Call report end date can not be backdated",
			"/txb/ntb/callreport/99 | {'type':'Process','description':'d','status':'Open','startDate':'TODAY','endDate':'TODAY'} | Call report not exist" })
	void wrongWriteAnswers400WithTheErrors(String url, String json, String detail) throws Exception {
		// Except for the row testing the type, the rows use type Process, so the detail each row
		// names comes from its dates or its id.
		writeAnswers400(url, json, detail);
	}

	/**
	 * C1 is an ETB customer and N9 is unknown, so both read as not existing on the NTB paths.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"/txb/ntb/callreports/N1?pageno=0 | Page number must be greater than zero",
			"/txb/ntb/callreports/C1?pageno=1 | Customer not exist",
			"/txb/ntb/issue/customer/N9 | Customer not exist",
			"/txb/ntb/callreports/N1?pageno=1&startDate=2020-02-01&endDate=2020-01-01 | End date must be same or after start date" })
	void wrongReadAnswers400WithTheErrors(String url, String detail) throws Exception {
		// The detail must be the first error of the answer.
		readAnswers400(url, detail);
	}
}
