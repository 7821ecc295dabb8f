/*
 * Turns one JDBC result row into a CallReport for Spring's RowMapper, copying seven named columns
 * through setters, each read on its own so an absent column leaves only that field unset.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.CallReport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Consumer;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class CallReportMapper implements RowMapper<CallReport> {
    @Override
    public CallReport mapRow(ResultSet rs, int rowNum) throws SQLException {
        CallReport callReport = CallReport.builder().build();

        map(callReport::setId, rs, "ActivityId");
        map(callReport::setCreationDate, rs, "createdon");
        map(callReport::setType, rs, "issueType");
        map(callReport::setDescription, rs, "Details");
        map(callReport::setStatus, rs, "issueStatus");
        map(callReport::setTentativeDate, rs, "DueDate");
        map(callReport::setOpportunityId, rs, "OpportunityID");

        return callReport;
    }

    /**
     * Reads the column by label and passes it to the setter; a SQLException is swallowed, so that
     * field keeps whatever the builder gave it.
     */
    private <T> void map(Consumer<T> setter, ResultSet rs, String key) {
        try {
            setter.accept((T) rs.getObject(key));
        } catch (SQLException e) {
            //column not found for data to be mapped is a possibility here
        }
    }
}
