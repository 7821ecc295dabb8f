/*
 * Shared base that the ETB, NTB and reviewer tests extend. Its helpers send reads and writes as
 * user 101 and assert that a bad request answers 400 with a given error detail, so subclasses
 * state only urls, bodies and expectations. Tests needing another user call mockMvc directly.
 */
package com.dortedex.txb.service.api;

import static org.hamcrest.Matchers.hasItem;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.jdbc.Sql;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.transaction.annotation.Transactional;

/**
 * Runs the requests through the application on PostgreSQL, on the rows of fixture.sql, and rolls
 * each test back.
 */
@SpringBootTest
@AutoConfigureMockMvc
@Transactional
@Sql("/fixture.sql")
abstract class ApiTest {

	/**
	 * Drives requests through the full web layer without a running server.
	 */
	@Autowired
	protected MockMvc mockMvc;

	/**
	 * Lets subclasses seed extra rows and inspect written rows directly, inside the same
	 * rolled-back transaction.
	 */
	@Autowired
	protected JdbcTemplate jdbcTemplate;

	protected ResultActions get(String url) throws Exception {
		// Reads carry only the Username header; no Password header is sent on GETs.
		return mockMvc.perform(MockMvcRequestBuilders.get(url).header("Username", "101"));
	}

	/**
	 * A call report write by user 101; TODAY and NEXT_WEEK in the JSON body stand for those dates.
	 */
	protected ResultActions write(MockHttpServletRequestBuilder request, String json) throws Exception {
		// The replacements are plain text, so any single quote becomes a double quote, and TODAY
		// or NEXT_WEEK anywhere in the body changes, values included. Both dates follow the test
		// clock via LocalDate.now().
		String body = json.replace('\'', '"').replace("TODAY", LocalDate.now().toString())
				.replace("NEXT_WEEK", LocalDate.now().plusDays(7).toString());
		// Writes send a Password header as well as Username, which reads never do.
		return mockMvc.perform(request.header("Username", "101").header("Password", "secret")
				.contentType(MediaType.APPLICATION_JSON).content(body));
	}

	/**
	 * Only the first error's detail is checked, so the expected error must come first in the
	 * answer's errors list.
	 */
	protected void readAnswers400(String url, String detail) throws Exception {
		get(url).andExpect(status().isBadRequest()).andExpect(jsonPath("$.errors[0].detail").value(detail));
	}

	/**
	 * A PUT where the url ends in an id, else a POST.
	 */
	protected void writeAnswers400(String url, String json, String detail) throws Exception {
		// The regex needs the path to end in a slash plus digits: /txb/etb/callreport/99 is sent
		// as PUT, /txb/etb/callreport as POST, and a url with a query string as POST. hasItem
		// accepts the detail anywhere in the errors array.
		write(url.matches(".*/\\d+") ? put(url) : post(url), json).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.errors[*].detail", hasItem(detail)));
	}
}
