/*
 * Checks EventosDao's two lookups against seeded rows. An event is invalid only when its customer
 * has a cancel with reason 2. It is rescheduled only when a chamada for it has status 0 and a
 * campanha other than TESTE and CTC.
 */
package br.com.lantavio.dao;

import static br.com.lantavio.BancoTeste.CHAMADA;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.lantavio.BancoTeste;

import org.junit.After;
import org.junit.Test;

public class EventosDaoTest {
	private BancoTeste banco = new BancoTeste();
	
	@After
	public void fecha() {
		banco.getConexao().desconectar();
	}
	
	@Test
	public void soCancelamentoMotivo2InvalidaESoChamadaStatus0ForaDeTesteECtcReagenda() throws Exception {
		banco.limpa();
		banco.cancelamento("201", 2);
		banco.cancelamento("202", 3);
		banco.executa(CHAMADA, "301", 0, "VENDAS");
		banco.executa(CHAMADA, "302", 1, "VENDAS");
		banco.executa(CHAMADA, "303", 0, "TESTE");
		banco.executa(CHAMADA, "304", 0, "CTC");
		EventosDao dao = new EventosDao();
		dao.setConexao(banco.getConexao());
		
		// Reason 3, and a code with no customer at all, both count as valid.
		assertFalse(dao.verifica_evento_valido("201", "arquivo"));
		assertTrue(dao.verifica_evento_valido("202", "arquivo"));
		assertTrue(dao.verifica_evento_valido("203", "arquivo"));
		
		// 302 fails on status 1, 303 and 304 fail on campanha, and 305 has no chamada row.
		assertTrue(dao.verifica_reagendamento("301", "arquivo"));
		assertFalse(dao.verifica_reagendamento("302", "arquivo"));
		assertFalse(dao.verifica_reagendamento("303", "arquivo"));
		assertFalse(dao.verifica_reagendamento("304", "arquivo"));
		assertFalse(dao.verifica_reagendamento("305", "arquivo"));
	}
}
