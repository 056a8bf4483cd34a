/*
 * Entry point that creates a MailingsController, keeps it in a static field and calls run once.
 */
package br.com.lantavio.main;

import br.com.lantavio.controller.MailingsController;

public class Principal {
	private static MailingsController mailController;
	
	public static void main(String[] args) {
		/***
		 * Instanciando o controlador de mailings.
		 */
		mailController = new MailingsController();
		mailController.run();
	}
}
