/*
 * Boots the Spring application; component scanning from this package picks up the in-memory extend
 * controller.
 */
package com.melnelor.api.extend;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ExtendApplication {
	public static void main(String[] args) {
		SpringApplication.run(ExtendApplication.class, args);
	}
}
