/*
 * Builder-made id and name pair, with the id a string rather than an int.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class CommonDto {

	private String id;
	private String name;

}
