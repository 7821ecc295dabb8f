/*
 * Mutable id and name pair, created through its Lombok builder.
 */
package com.dortedex.txb.service.entity;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
@Builder
public class CentreHead {
	
	private int id;
	private String name;

}
