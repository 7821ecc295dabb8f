/*
 * Holds the start and end Timestamp of a date range. Outside this package, instances come from the
 * builder, which may leave either date null. DateUtils.getFiscalDates builds an empty one and then
 * fills both dates through the setters.
 */
package com.dortedex.txb.service.api.util;

import java.sql.Timestamp;

/**
 * This is the fiscal period model class.
 */
public class FiscalPeriod {

    private Timestamp startDate;
    private Timestamp endDate;

    /**
     * Package-private, so code in other packages has to go through builder().
     */
    FiscalPeriod(final Timestamp startDate, final Timestamp endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public static FiscalPeriodBuilder builder() {
        return new FiscalPeriodBuilder();
    }

    public void setStartDate(final Timestamp startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(final Timestamp endDate) {
        this.endDate = endDate;
    }

    public Timestamp getStartDate() {
        return this.startDate;
    }

    public Timestamp getEndDate() {
        return this.endDate;
    }

    public static class FiscalPeriodBuilder {
        private Timestamp startDate;
        private Timestamp endDate;

        FiscalPeriodBuilder() {
        }

        public FiscalPeriodBuilder startDate(final Timestamp startDate) {
            this.startDate = startDate;
            return this;
        }

        public FiscalPeriodBuilder endDate(final Timestamp endDate) {
            this.endDate = endDate;
            return this;
        }

        /**
         * Builder fields that were never set pass through as null.
         */
        public FiscalPeriod build() {
            return new FiscalPeriod(this.startDate, this.endDate);
        }

        @Override
        public String toString() {
            return "FiscalPeriod.FiscalPeriodBuilder(startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
        }
    }
}
