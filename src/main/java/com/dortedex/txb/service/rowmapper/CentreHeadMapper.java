/*
 * Spring-managed RowMapper that turns each result row into a CentreHead, taking the id from UserID
 * and the name from LoginName.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.CentreHead;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class CentreHeadMapper implements RowMapper<CentreHead> {
    @Override
    public CentreHead mapRow(ResultSet rs, int rowNum) throws SQLException {
        // getInt returns 0 for a SQL NULL, so a row whose UserID is NULL maps to id 0 rather than
        // failing.
        return CentreHead.builder()
                .id(rs.getInt("UserID"))
                .name(rs.getString("LoginName"))
                .build();
    }
}
