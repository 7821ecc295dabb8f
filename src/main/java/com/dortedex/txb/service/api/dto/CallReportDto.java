/*
 * Holds one call report's fields, set only through the builder and read through getters, with its
 * dates kept as strings.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class CallReportDto {

	private Integer id;
	private Integer opportunityId;
	private String startDate;
	private String endDate;
	private String type;
	private String description;
	private String status;

}
