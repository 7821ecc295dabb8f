/*
 * Call report input with the same fields as CallReportRequestDto except the opportunity id, filled
 * through setters.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class NtbCallReportRequestDto {

	private String type;
	private String description;
	private String status;
	private String startDate;
	private String endDate;

}
