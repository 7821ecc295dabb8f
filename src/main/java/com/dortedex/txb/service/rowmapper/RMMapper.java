/*
 * Spring-managed RowMapper that builds an RM from the TXB_RM_ID and TXB_RM_Name columns.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.RM;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class RMMapper implements RowMapper<RM> {
    @Override
    public RM mapRow(ResultSet rs, int rowNum) throws SQLException {
        // Unlike CentreHeadMapper, this mapper reads the id with getString, so it stays a string.
        return RM.builder()
                .id(rs.getString("TXB_RM_ID"))
                .name(rs.getString("TXB_RM_Name"))
                .build();
    }
}
