/*
 * Spring-managed RowMapper that reads the same Cust_id and CUST_NAME columns as CustomerMapper but
 * builds an RMCustomer with customerId and customerName.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.RMCustomer;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class RMCustomerMapper implements RowMapper<RMCustomer> {
    @Override
    public RMCustomer mapRow(ResultSet rs, int rowNum) throws SQLException {
        // A SQL NULL in either column arrives as a null string in the built object.
        return RMCustomer.builder()
                .customerId(rs.getString("Cust_id"))
                .customerName(rs.getString("CUST_NAME"))
                .build();
    }
}
