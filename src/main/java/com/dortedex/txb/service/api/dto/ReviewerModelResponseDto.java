/*
 * One customer-and-product row: the customer's id and name, a numeric product id, the product name
 * and an end date string.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class ReviewerModelResponseDto {

	private String customerId;
	private String customerName;
	private int productId;
	private String productName;
	private String endDate;

}
