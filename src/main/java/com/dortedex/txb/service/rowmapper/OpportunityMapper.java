/*
 * Builds an Opportunity from one JDBC row for Spring's RowMapper, copying three named columns
 * through setters, each read separately so an absent column skips just that field.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.Opportunity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.function.Consumer;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class OpportunityMapper implements RowMapper<Opportunity> {
    @Override
    public Opportunity mapRow(ResultSet rs, int rowNum) throws SQLException {
        Opportunity opportunity = Opportunity.builder().build();

        map(opportunity::setId, rs, "OpportunityID");
        map(opportunity::setCreationDate, rs, "CreatedOn");
        map(opportunity::setType, rs, "issueType");

        return opportunity;
    }

    /**
     * The cast is unchecked, so the setter's parameter type decides what the column value must be;
     * a SQLException leaves the field unset.
     */
    private <T> void map(Consumer<T> setter, ResultSet rs, String key) {
        try {
            setter.accept((T) rs.getObject(key));
        } catch (SQLException e) {
            //column not found is a valid scenario
        }
    }
}
