/*
 * Spring-managed RowMapper that builds an SRM from the TXB_SRM_ID and TXB_SRM_Name columns.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.SRM;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class SRMMapper implements RowMapper<SRM> {
    @Override
    public SRM mapRow(ResultSet rs, int rowNum) throws SQLException {
        // Both columns are read as strings, so a SQL NULL becomes a null field instead of failing
        // the row.
        return SRM.builder()
                .id(rs.getString("TXB_SRM_ID"))
                .name(rs.getString("TXB_SRM_Name"))
                .build();
    }
}
