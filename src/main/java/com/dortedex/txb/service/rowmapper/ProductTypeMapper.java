/*
 * Spring-managed RowMapper that turns each row's productType column into the name of a
 * ProductType.
 */
package com.dortedex.txb.service.rowmapper;

import com.dortedex.txb.service.entity.ProductType;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;
import org.springframework.stereotype.Component;

@Component
public class ProductTypeMapper implements RowMapper<ProductType> {
    @Override
    public ProductType mapRow(ResultSet rs, int rowNum) throws SQLException {
        // Only the name is read, so every mapped ProductType keeps its int id at the default of 0.
        return ProductType.builder()
                .name(rs.getString("productType"))
                .build();
    }
}
