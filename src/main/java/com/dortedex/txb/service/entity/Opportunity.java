/*
 * Mutable opportunity record of id, creation time and type, built by its Lombok builder.
 */
package com.dortedex.txb.service.entity;

import java.sql.Timestamp;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class Opportunity {
	
	private Integer id;
	private Timestamp creationDate;
	private String type;

}
