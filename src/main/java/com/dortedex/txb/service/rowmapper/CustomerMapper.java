/*
 * Spring-managed RowMapper that turns each row's Cust_id and CUST_NAME columns into a Customer.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.Customer;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class CustomerMapper implements RowMapper<Customer> {
    @Override
    public Customer mapRow(ResultSet rs, int rowNum) throws SQLException {
        // The labels must match the query's select list, because getString throws SQLException for
        // a label the result set lacks.
        return Customer.builder()
                .id(rs.getString("Cust_id"))
                .name(rs.getString("CUST_NAME"))
                .build();
    }
}
