/*
 * Tests MailingsController against the real database. One test seeds cancel and chamada rows,
 * writes a four-line mailing into a temporary folder and checks every counter processaMailing
 * returns. The other corrupts the connection config and expects run to fail.
 */
package br.com.lantavio.controller;

import static br.com.lantavio.BancoTeste.CHAMADA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.lantavio.BancoTeste;
import br.com.lantavio.model.Estatisticas;
import br.com.lantavio.model.Mailings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MailingsControllerTest {
	@Rule
	public TemporaryFolder pasta = new TemporaryFolder();
	private BancoTeste banco = new BancoTeste();
	
	@After
	public void fecha() {
		banco.getConexao().desconectar();
	}
	
	@Test
	public void contaEventosETelefonesDoArquivoDoMailing() throws Exception {
		// Seeds 101 as cancelled with reason 2 (invalid), 102 as a status 0 call outside TESTE
		// (rescheduled) and 103 as a call in TESTE (not rescheduled). 104 has no rows, so it
		// counts as valid mail.
		banco.limpa();
		banco.cancelamento("101", 2);
		banco.executa(CHAMADA, "102", 0, "VENDAS");
		banco.executa(CHAMADA, "103", 0, "TESTE");
		File arquivo = pasta.newFile("mailing.txt");
		Files.write(arquivo.toPath(), "101;1111\n102;2222;3333\n103;4444;5555;6666\n104;7777\n".getBytes());
		Mailings mailing = new Mailings();
		mailing.setFilename(arquivo.getPath());
		
		Estatisticas est = new MailingsController().processaMailing(mailing, banco.getConexao());
		
		// Delta 0 demands exact values; the 7 phones are 1 + 2 + 3 + 1.
		assertEquals(4, est.getTotal_eventos(), 0);
		assertEquals(7, est.getTotal_telefones(), 0);
		assertEquals(3, est.getTotal_eventos_a_proc(), 0);
		assertEquals(6, est.getTelefones_a_processar(), 0);
		assertEquals(1, est.getTotal_reagendamentos(), 0);
		assertEquals(2, est.getTelefones_a_processar_reag(), 0);
		assertEquals(2, est.getTotal_eventos_a_proc_mail(), 0);
		assertEquals(4, est.getTelefones_a_processar_mail(), 0);
		assertEquals("75.0", est.getPorcent_eventos_a_proc());
		assertEquals("50.0", est.getPorcent_eventos_a_proc_mail());
		assertEquals("25.0", est.getPorcent_eventos_a_proc_reag());
	}
	
	@Test
	public void paraQuandoNaoConectaNoBanco() throws Exception {
		// The test needs this file to exist and be writable. The finally block writes the original
		// bytes back so later tests connect normally.
		Path configs = Paths.get("/usr/local/apache2/htdocs/vdt/configs.properties");
		byte[] original = Files.readAllBytes(configs);
		// Appends a wrong senha entry after the existing content.
		Files.write(configs, (new String(original) + "\nsenha=errada\n").getBytes());
		try {
			new MailingsController().run();
			fail("Rodou sem conexão com o banco de dados.");
		} catch (RuntimeException e) {
			// The failure must surface as a RuntimeException wrapping the SQLException raised
			// while connecting.
			assertTrue(e.getCause() instanceof SQLException);
		} finally {
			Files.write(configs, original);
		}
	}
}
