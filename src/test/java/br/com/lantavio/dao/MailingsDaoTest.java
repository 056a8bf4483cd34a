/*
 * Shows that getMailingsVisiveis both reads and rewrites the database. It returns the newest
 * visible row of each campanha. As side effects, it deletes older rows of those campaigns, deletes
 * the reason 1 cancel while keeping the reason 2 one, and empties semaphoro_syonet.
 */
package br.com.lantavio.dao;

import static br.com.lantavio.BancoTeste.ACAO;
import static org.junit.Assert.assertEquals;

import br.com.lantavio.BancoTeste;
import br.com.lantavio.model.Mailings;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MailingsDaoTest {
	private BancoTeste banco = new BancoTeste();
	
	@After
	public void fecha() {
		banco.getConexao().desconectar();
	}
	
	@Test
	public void mantemOMailingMaisNovoDeCadaCampanhaELimpaAsTabelas() throws Exception {
		banco.limpa();
		banco.executa(ACAO, "A", "a_antigo", 1, "2026-01-01 10:00:00");
		banco.executa(ACAO, "B", "b", 1, "2026-01-03 10:00:00");
		banco.executa(ACAO, "A", "a_novo", 1, "2026-02-01 10:00:00");
		banco.executa(ACAO, "A", "a_mais_antigo", 1, "2025-12-01 10:00:00");
		banco.executa(ACAO, "C", "c_invisivel", 0, "2026-03-01 10:00:00");
		banco.cancelamento("1", 1);
		banco.cancelamento("2", 2);
		// Inserts one row of defaults so that the emptying of semaphoro_syonet can be observed.
		banco.executa("INSERT INTO semaphoro_syonet () VALUES ()");
		
		MailingsDao dao = new MailingsDao();
		dao.setConexao(banco.getConexao());
		List<Mailings> mailings = dao.getMailingsVisiveis();
		
		assertEquals(2, mailings.size());
		// The expected order is campanha A, then B, even though B's row has the lower id.
		assertEquals("a_novo", mailings.get(0).getFilename());
		assertEquals("b", mailings.get(1).getFilename());
		// Both older A rows are gone, while the invisible C row stays.
		assertEquals(Arrays.asList("b", "a_novo", "c_invisivel"), banco.consulta("SELECT filename FROM acao ORDER BY id"));
		assertEquals(Arrays.asList("2"), banco.consulta("SELECT reason FROM cancel"));
		assertEquals(Arrays.asList("0"), banco.consulta("SELECT COUNT(*) FROM semaphoro_syonet"));
	}
}
