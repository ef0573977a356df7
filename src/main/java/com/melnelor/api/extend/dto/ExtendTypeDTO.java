/*
 * Mutable extension record with Lombok accessors and field-wise equals, matched field by field by
 * the finders.
 */
package com.melnelor.api.extend.dto;

import lombok.Data;

@Data
public class ExtendTypeDTO {
	private String id;
	private String typeId;
	private String name;
	private String extendType;
	private int resourceType;
	private String businessId;
	private String extProperty;
	private String fieldExp;
}
