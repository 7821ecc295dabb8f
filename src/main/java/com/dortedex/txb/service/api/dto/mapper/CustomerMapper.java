/*
 * Maps customers to the shared id and name DTO, and builds a customer entity from a bare name.
 */
package com.dortedex.txb.service.api.dto.mapper;

import com.dortedex.txb.service.api.dto.CommonDto;
import com.dortedex.txb.service.entity.Customer;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CustomerMapper {

    public static CommonDto toCustomerDto(Customer customer) {
        return CommonDto.builder().id(customer.getId()).name(customer.getName()).build();
    }

    /**
     * A null list yields a new empty ArrayList rather than null, so callers can iterate the result
     * directly.
     */
    public static List<CommonDto> toCustomerDto(List<Customer> customers) {
        return (customers != null) ? customers.stream()
                .map(customer -> toCustomerDto(customer))
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * Only the name is set, so id and every other field stay unset on the builder.
     */
    public static Customer toCustomer(String customerName) {
        return Customer.builder()
                .name(customerName)
                .build();
    }
}
