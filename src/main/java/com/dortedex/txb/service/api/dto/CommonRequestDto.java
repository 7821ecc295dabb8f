/*
 * Settable query input: a page number plus start and end dates kept as strings.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CommonRequestDto {

	private int pageno;
	private String startDate;
	private String endDate;

}
