/*
 * Boots the whole application context, then uses the injected JdbcTemplate to check the database:
 * the activity view must exist and isnumeric must answer as the service expects.
 */
package com.dortedex.txb.service;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class EngageProTxbServiceApplicationTests {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void startsWithTheSchemaLoaded() {
		// count(*) always yields exactly one row, so a non-null result only proves the view
		// resolves; a missing view throws instead.
		assertThat(jdbcTemplate.queryForObject("SELECT count(*) FROM vw_TxnMobileUserwise_ActivityList_TxBP", Integer.class))
				.isNotNull();
		// isnumeric splits ETB (digits-only UCIF) from NTB, a NULL UCIF included.
		assertThat(jdbcTemplate.queryForList("SELECT isnumeric(v) FROM (VALUES ('5001'), ('50A1'), (''), (NULL)) t(v)",
				Integer.class)).containsExactly(1, 0, 0, 0);
	}
}
