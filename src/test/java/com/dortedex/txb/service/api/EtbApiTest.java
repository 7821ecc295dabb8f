/*
 * Exercises the ETB endpoints end to end over the fixture rows. It covers searching customers by
 * the caller's role, the opportunities and issue tallies of a customer, paged and date-filtered
 * call report lists, single reads, and creating and updating a call report. Writes are checked by
 * reading back through the API or by querying custom_opportunity_issuetype. Two tables pair bad
 * reads and bad writes with the error detail each must produce.
 */
package com.dortedex.txb.service.api;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Reads go out as user 101 through the inherited helper, unless a test performs the request itself
 * with another Username.
 */
class EtbApiTest extends ApiTest {

	/**
	 * REPORT targets opportunity 11 with type Pricing and status Closed, which the create and
	 * update tests look for. The description 'Fee agreed' is what locates the created row in the
	 * database.
	 */
	private static final String REPORT = "{'opportunityId':11,'type':'Pricing','description':'Fee agreed','status':'Closed','startDate':'TODAY','endDate':'NEXT_WEEK'}";

	/**
	 * contains demands exact order, so the search answer must come back in a fixed order for each
	 * user.
	 */
	@Test
	void searchCustomerUsesTheColumnOfTheUsersRole() throws Exception {
		get("/txb/etb/searchcustomer/Acme?pageno=1").andExpect(jsonPath("$[*].name", contains("Acme Mills", "Acme Steel")));
		// The same query as user 201 returns three customer ids, against two names for user 101,
		// so which customers match depends on who asks.
		mockMvc.perform(MockMvcRequestBuilders.get("/txb/etb/searchcustomer/Acme?pageno=1").header("Username", "201"))
				.andExpect(jsonPath("$[*].id", contains("C3", "C2", "C1")));
		// User 401 has no role the search knows, so the answer is 404 with a plain text body, not
		// an Errors object.
		mockMvc.perform(MockMvcRequestBuilders.get("/txb/etb/searchcustomer/Acme?pageno=1").header("Username", "401"))
				.andExpect(status().isNotFound()).andExpect(content().string("No specific role found for user"));
	}

	/**
	 * With no dates, only opportunity 11 is listed. The January 2020 range lists only opportunity
	 * 12, created inside it. The lenient compare ignores fields left out of the expectation, such
	 * as the first creationDate.
	 */
	@Test
	void opportunitiesOfTheFiscalYearOrOfTheGivenDates() throws Exception {
		get("/txb/etb/opportunities/C1?pageno=1").andExpect(content().json("[{'id':11,'issueType':'Product'}]"));
		get("/txb/etb/opportunities/C1?pageno=1&startDate=2020-01-01&endDate=2020-01-31")
				.andExpect(content().json("[{'id':12,'creationDate':'2020-01-15','issueType':'Process'}]"));
	}

	/**
	 * Tallies are grouped by issue type over all of customer C1's call reports.
	 */
	@Test
	void issueCountsSplitResolvedFromUnresolved() throws Exception {
		// Adds a Resolved Product row to opportunity 11, so the expected Product tally of 2
		// resolved and 1 unresolved includes it.
		jdbcTemplate.update("INSERT INTO custom_opportunity_issuetype (issueno, opportunityid, issuetype, status) VALUES (6, 11, 'Product', 'Resolved')");
		get("/txb/etb/issue/C1").andExpect(status().isOk()).andExpect(content().json("""
				[{'issueType':'Product','resolved':2,'unResolved':1},
				 {'issueType':'Pricing','resolved':0,'unResolved':1},
				 {'issueType':'Process','resolved':1,'unResolved':0}]"""));
	}

	/**
	 * Page 1 holds the three call reports of opportunity 11 in any order; page 2 answers an empty
	 * array rather than an error.
	 */
	@Test
	void callReportsOfAnOpportunityByPage() throws Exception {
		get("/txb/etb/callreports/11?pageno=1").andExpect(jsonPath("$[*].id", containsInAnyOrder(1, 2, 3)));
		get("/txb/etb/callreports/11?pageno=2").andExpect(content().json("[]"));
	}

	/**
	 * The dates are left out of the expected JSON, so the lenient compare does not check them.
	 */
	@Test
	void callReportInFull() throws Exception {
		get("/txb/etb/callreport/1").andExpect(content().json(
				"{'id':1,'opportunityId':11,'type':'Product','description':'Rate review','status':'Open'}"));
	}

	/**
	 * Checks a create four ways: a direct read, the opportunity's list, the Pricing tally, and a
	 * date search starting today.
	 */
	@Test
	void createdCallReportIsReadBack() throws Exception {
		// A successful create answers 201 Created.
		write(post("/txb/etb/callreport"), REPORT).andExpect(status().isCreated());
		// The new id is found by its unique description, not from the create's answer. The later
		// reads show that issueno is the id the API exposes.
		Integer id = jdbcTemplate.queryForObject(
				"SELECT issueno FROM custom_opportunity_issuetype WHERE description = 'Fee agreed'", Integer.class);
		get("/txb/etb/callreport/" + id).andExpect(content().json("{'type':'Pricing','status':'Closed','opportunityId':11}"));
		get("/txb/etb/callreports/11?pageno=1").andExpect(jsonPath("$[*].id", hasItem(id)));
		get("/txb/etb/issue/C1").andExpect(jsonPath("$[?(@.issueType=='Pricing')].resolved", hasItem(1)));
		get("/txb/etb/search/callreports/11?pageno=1&startDate=" + LocalDate.now()).andExpect(jsonPath("$[*].id", hasItem(id)));
	}

	/**
	 * Updating call report 1 answers 200 OK rather than 201, and a read afterwards shows the new
	 * type, status, description and end date.
	 */
	@Test
	void updatedCallReportShowsTheNewValues() throws Exception {
		// REPORT keeps opportunityId 11, the opportunity call report 1 already has, so only the
		// other fields change.
		write(put("/txb/etb/callreport/1"), REPORT).andExpect(status().isOk());
		get("/txb/etb/callreport/1").andExpect(content().json("{'id':1,'type':'Pricing','status':'Closed','description':'Fee agreed','endDate':'"
				+ LocalDate.now().plusDays(7) + "'}"));
	}

	/**
	 * Call report 4 of opportunity 12 lies in January 2020, so the dateless search over the
	 * default range answers an empty array.
	 */
	@Test
	void searchCallReportsOfAnOpportunityInTheDates() throws Exception {
		get("/txb/etb/search/callreports/12?pageno=1&startDate=2020-01-01&endDate=2020-01-31").andExpect(content().json("[{'id':4}]"));
		get("/txb/etb/search/callreports/12?pageno=1").andExpect(content().json("[]"));
	}

	/**
	 * Filtering customer C1 by type Product gives call reports 1 and 2 in any order.
	 */
	@Test
	void callReportsOfOneType() throws Exception {
		get("/txb/etb/issue/C1/Product?pageno=1").andExpect(jsonPath("$[*].id", containsInAnyOrder(1, 2)));
	}

	/**
	 * A start date alone is accepted. Per DateUtilsTest, the range then runs to the close of that
	 * date's fiscal year, which covers report 4 in January 2020. Without dates the search finds
	 * nothing.
	 */
	@Test
	void searchCallReportsOfOneTypeInTheDates() throws Exception {
		get("/txb/etb/search/issue/customer/C1/type/Process?pageno=1&startDate=2020-01-01").andExpect(content().json("[{'id':4}]"));
		get("/txb/etb/search/issue/customer/C1/type/Process?pageno=1").andExpect(content().json("[]"));
	}

	/**
	 * Each row is a url and a detail separated by a bar; readAnswers400 checks only the first
	 * error, so that detail must lead.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', value = {
			"/txb/etb/callreports/11?pageno=0 | Page number must be greater than zero",
			"/txb/etb/issue/C3 | Customer not exist",
			"/txb/etb/issue/N1 | Customer not exist",
			"/txb/etb/callreports/99?pageno=1 | Opportunity not exist",
			"/txb/etb/callreport/99 | Call report not exist",
			"/txb/etb/issue/C1/Legal?pageno=1 | Invalid call report type",
			"/txb/etb/search/issue/customer/C1/type/Legal?pageno=1 | Invalid call report type",
			"/txb/etb/opportunities/C1?pageno=1&endDate=2020-01-31 | Search can not be done only on end date.Please enter start date to complete the search",
			"/txb/etb/opportunities/C1?pageno=1&startDate=2020/01/01 | Invalid start date format. Valid format is: yyyy-MM-dd",
			"/txb/etb/search/callreports/12?pageno=1&startDate=2020-02-01&endDate=2020-01-01 | End date must be same or after start date" })
	void wrongReadAnswers400WithTheErrors(String url, String detail) throws Exception {
		// C3 appears in user 201's search and N1 is user 101's NTB customer, yet both read as not
		// existing for user 101 on this ETB path.
		readAnswers400(url, detail);
	}

	/**
	 * The default CsvSource quote is the single quote, which the JSON bodies use, so the double
	 * quote is set instead to keep each body intact.
	 */
	@ParameterizedTest
	@CsvSource(delimiter = '|', quoteCharacter = '"', value = {
			"/txb/etb/callreport | {'opportunityId':11,'description':'d','status':'Open'} | Call report type expected",
			"/txb/etb/callreport | {'opportunityId':99,'type':'Product','description':'d','status':'Open','startDate':'TODAY','endDate':'TODAY'} | Opportunity not exist",
			"/txb/etb/callreport | {'opportunityId':11,'type':'Legal','description':'d','status':'Open','startDate':'TODAY','endDate':'TODAY'} | Invalid call report type",
			"/txb/etb/callreport | {'opportunityId':11,'type':'Product','description':'d','status':'Open','startDate':'NEXT_WEEK','endDate':'TODAY'} | End date must be same or after start date",
			"/txb/etb/callreport | {'opportunityId':11,'type':'Product','description':'d','status':'Open','startDate':'2020-01-01','endDate':'2020-01-02'} | Call report end date can not be backdated",
			"/txb/etb/callreport/99 | {'opportunityId':11,'type':'Product','description':'d','status':'Open','startDate':'TODAY','endDate':'TODAY'} | Call report not exist" })
	void wrongWriteAnswers400WithTheErrors(String url, String json, String detail) throws Exception {
		// Rows may raise several errors at once, such as the first body missing its type and both
		// dates, and hasItem only needs the named one among them. The backdated row has dates in
		// order, so its failure comes from the end lying in the past.
		writeAnswers400(url, json, detail);
	}
}
