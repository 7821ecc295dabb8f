/*
 * Builder-made pair of a centre head's numeric id and its name.
 */
package com.dortedex.txb.service.api.dto;

import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class CentreHeadDto {

	private int id;
	private String name;

}
