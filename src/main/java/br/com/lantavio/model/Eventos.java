/*
 * Represents one event by its numeric code and phone list, and fills its two flags by asking an
 * EventosDao that shares this object's database connection. Call setConexaoDao before either
 * check, because only that setter hands the connection to the DAO.
 */
package br.com.lantavio.model;

import br.com.lantavio.dao.ConexaoDao;
import br.com.lantavio.dao.EventosDao;

import java.util.List;

public class Eventos {
	private ConexaoDao conexaoDao;
	private EventosDao eventosDao = new EventosDao();
	private int evento;
	private List<String> telefones;
	private boolean isValido;
	private boolean isReagendamento;

	public ConexaoDao getConexaoDao() {
		return conexaoDao;
	}

	public void setConexaoDao(ConexaoDao conexaoDao) {
		this.conexaoDao = conexaoDao;
		// A DAO swapped in later through setEventosDao does not get the connection, so this setter
		// must run again after such a swap.
		this.eventosDao.setConexao(this.conexaoDao);
	}

	public int getEvento() {
		return evento;
	}

	public void setEvento(int evento) {
		this.evento = evento;
	}

	public List<String> getTelefones() {
		return telefones;
	}

	public void setTelefones(List<String> telefones) {
		this.telefones = telefones;
	}

	public boolean isValido() {
		return isValido;
	}

	public void setValido(boolean isValido) {
		this.isValido = isValido;
	}

	public EventosDao getEventosDao() {
		return eventosDao;
	}

	public void setEventosDao(EventosDao eventosDao) {
		this.eventosDao = eventosDao;
	}

	public boolean isReagendamento() {
		return isReagendamento;
	}

	public void setReagendamento(boolean isReagendamento) {
		this.isReagendamento = isReagendamento;
	}

	/***
	 * Verifica se o evento é válido.
	 * @param arquivo
	 */
	public void verificaEventoValido(String arquivo) {
		// The code is passed as decimal text, so 1234 becomes "1234"; the result is true only when
		// no cancel row with reason 2 matches, and a query failure yields false.
		setValido(this.eventosDao.verifica_evento_valido(Integer.toString(this.evento) , arquivo));
	}
	
	/***
	 * Verifica se o evento é reagendamento.
	 * @param arquivo
	 */
	public void verificaReagendamento(String arquivo) {
		// True only when a chamada row with status 0, outside the TESTE and CTC campaigns, has
		// extra equal to the code.
		setReagendamento(this.eventosDao.verifica_reagendamento(Integer.toString(this.evento) , arquivo));
	}
}
