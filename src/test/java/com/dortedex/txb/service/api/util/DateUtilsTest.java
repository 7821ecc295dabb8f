/*
 * Pins the fiscal year to start in April, then checks how getFiscalDates turns optional start and
 * end strings into a FiscalPeriod of Timestamps covering whole days.
 */
package com.dortedex.txb.service.api.util;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.dortedex.txb.service.exception.ServiceException;

import java.sql.Timestamp;
import java.time.LocalDate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DateUtilsTest {

	/**
	 * Runs once before the tests, so every case here sees an April fiscal start.
	 */
	@BeforeAll
	static void fiscalYearStartsInApril() {
		// fiscalStartMonth is static, so this setting stays in force for the rest of the JVM run,
		// beyond this class.
		DateUtils.fiscalStartMonth = 4;
	}

	@Test
	void startDateAloneRunsToTheCloseOfItsFiscalYear() {
		FiscalPeriod june = DateUtils.getFiscalDates("2026-06-10", null);
		assertThat(june.getStartDate()).isEqualTo(Timestamp.valueOf("2026-06-10 00:00:00"));
		// June 2026 falls in the fiscal year from April 2026 to March 2027, so the end is
		// 2027-03-31. startsWith leaves the fraction after the seconds unchecked.
		assertThat(june.getEndDate().toString()).startsWith("2027-03-31 23:59:59");
		// February 2026 still belongs to the year ending 2026-03-31, and an empty end string is
		// treated like null.
		assertThat(DateUtils.getFiscalDates("2026-02-10", "").getEndDate().toString()).startsWith("2026-03-31 23:59:59");
	}

	@Test
	void bothDatesCoverWholeDays() {
		FiscalPeriod period = DateUtils.getFiscalDates("2026-01-01", "2026-01-31");
		assertThat(period.getStartDate()).isEqualTo(Timestamp.valueOf("2026-01-01 00:00:00"));
		// The end date is stretched to 23:59:59 of that day.
		assertThat(period.getEndDate()).isEqualTo(Timestamp.valueOf("2026-01-31 23:59:59"));
	}

	@Test
	void noDatesGiveTheCurrentFiscalYear() {
		LocalDate today = LocalDate.now();
		// From April onward the fiscal year began this calendar year; before April, it began the
		// previous one.
		int year = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
		FiscalPeriod period = DateUtils.getFiscalDates(null, null);
		assertThat(period.getStartDate()).isEqualTo(Timestamp.valueOf(year + "-04-01 00:00:00"));
		assertThat(period.getEndDate().toString()).startsWith((year + 1) + "-03-31 23:59:59");
		assertThat(DateUtils.getFiscalStartDate(LocalDate.of(2026, 2, 10))).isEqualTo(Timestamp.valueOf("2025-04-01 00:00:00"));
	}

	@Test
	void endDateAloneIsRefused() {
		// An end date with no start date is refused with ServiceException rather than defaulted.
		assertThatThrownBy(() -> DateUtils.getFiscalDates(null, "2026-01-31")).isInstanceOf(ServiceException.class);
	}
}
