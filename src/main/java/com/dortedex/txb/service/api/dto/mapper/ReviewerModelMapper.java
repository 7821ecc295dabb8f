/*
 * Maps centre heads, SRMs, RMs, RMCustomer rows and product types to small id and name DTOs, and
 * to the reviewer model response. Each list method maps element by element, either through its
 * single-item overload or through an inline builder. Each list method returns a new empty
 * ArrayList for a null input, so callers never receive null from them.
 */
package com.dortedex.txb.service.api.dto.mapper;

import com.dortedex.txb.service.api.dto.CentreHeadDto;
import com.dortedex.txb.service.api.dto.CommonDto;
import com.dortedex.txb.service.api.dto.ReviewerModelResponseDto;
import com.dortedex.txb.service.api.util.DateUtils;
import com.dortedex.txb.service.entity.CentreHead;
import com.dortedex.txb.service.entity.ProductType;
import com.dortedex.txb.service.entity.RM;
import com.dortedex.txb.service.entity.RMCustomer;
import com.dortedex.txb.service.entity.SRM;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ReviewerModelMapper {

    public static CentreHeadDto toCentreHeadDto(CentreHead centreHead) {
        return CentreHeadDto.builder().id(centreHead.getId()).name(centreHead.getName()).build();
    }

    public static List<CentreHeadDto> toCentreHeadDto(List<CentreHead> centreHeads) {
        return (centreHeads != null) ? centreHeads.stream()
                .map(ReviewerModelMapper::toCentreHeadDto)
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * SRM rows use the generic CommonDto, while centre heads above get their own CentreHeadDto.
     */
    public static CommonDto toReviewerDto(SRM srm) {
        return CommonDto.builder().id(srm.getId()).name(srm.getName()).build();
    }

    public static List<CommonDto> toReviewerDto(List<SRM> srms) {
        return (srms != null) ? srms.stream()
                .map(srm -> toReviewerDto(srm))
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    public static CommonDto toRMDto(RM rm) {
        return CommonDto.builder().id(rm.getId()).name(rm.getName()).build();
    }

    public static List<CommonDto> toRMDto(List<RM> rms) {
        return (rms != null) ? rms.stream()
                .map(rm -> toRMDto(rm))
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * Each RMCustomer row becomes one response entry: its productType string goes into
     * productName, and its end timestamp is formatted by DateUtils. Duplicate rows are kept as
     * separate entries.
     */
    public static List<ReviewerModelResponseDto> toReviewerModelResponseDto(List<RMCustomer> reviewers) {
        return (reviewers != null) ? reviewers.stream()
                .map(reviewer -> {
                    return ReviewerModelResponseDto.builder()
                            .customerId(reviewer.getCustomerId())
                            .customerName(reviewer.getCustomerName())
                            .productId(reviewer.getProductId())
                            .productName(reviewer.getProductType())
                            .endDate(DateUtils.convertTimestampToString(reviewer.getEndDate()))
                            .build();
                })
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * Reads only the customer id and name from each RMCustomer row, so a customer that appears on
     * several rows appears several times in the result.
     */
    public static List<CommonDto> toCustomer(List<RMCustomer> customers) {
        return (customers != null) ? customers.stream()
                .map(customer -> {
                    return CommonDto.builder()
                            .id(customer.getCustomerId())
                            .name(customer.getCustomerName())
                            .build();
                })
                .collect(Collectors.toList()) : new ArrayList<>();
    }

    /**
     * Products reuse CentreHeadDto as a plain id and name holder, so product lists and centre-head
     * lists share one response shape.
     */
    public static List<CentreHeadDto> toProduct(List<ProductType> products) {
        return (products != null) ? products.stream()
                .map(product -> {
                    return CentreHeadDto.builder().id(product.getId()).name(product.getName()).build();
                }).collect(Collectors.toList()) : new ArrayList<>();
    }
}
