/*
 * Starts the service as a Spring Boot application that scans components under
 * com.dortedex.txb.service, registers with service discovery, turns on annotation-driven
 * transactions and enables the IP blocker.
 */
package com.dortedex.txb.service;

import com.dortedex.ip.blocker.EnableIpBlocker;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * EngageProTxbServiceApplication is starter class for EngageProTxbService app
 */
@SpringBootApplication(scanBasePackages = "com.dortedex.txb.service")
@EnableDiscoveryClient
@EnableTransactionManagement
@EnableIpBlocker
public class EngageProTxbServiceApplication {
	
	/**
	 * @param args the arguments required for app
	 */
	public static void main(String[] args) {
		// Hands the command-line arguments to Spring, which builds the application context from
		// this class's annotations.
		SpringApplication.run(EngageProTxbServiceApplication.class, args);
	}
}
