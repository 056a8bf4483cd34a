package br.com.lantavio.dao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * All checks use the connection given to setConexao, so it must be set first.
 */
public class EventosDao {
	private ConexaoDao conexao;
	private Logger log = Logger.getLogger(EventosDao.class.getName());
	

	public ConexaoDao getConexao() {
		return conexao;
	}

	public void setConexao(ConexaoDao conexao) {
		this.conexao = conexao;
	}
	
	/***
	 * Verifica se o evento é válido para incluir no Mailing.
	 * @param evento
	 * @return - boolean: Será true para válido e false para inválido. O valor padrão
	 * será "false".
	 */
	public boolean verifica_evento_valido(String evento, String arquivo) {
		// The default false is also the result when the query throws SQLException.
		boolean retorno = false;
		
		/* O parâmetro dentro do subselect é o código do cliente. */
		
		String sql = "SELECT * FROM cancel WHERE reason = 2 " +
				"AND customer_id = (select id from customer where code=?)";
		
		try {
			log.debug("Tentando verificar se o evento " + evento + " do arquivo " +
					arquivo + " é válido.");
			PreparedStatement pstm = this.conexao.getConexao().prepareStatement(sql);
			pstm.setString(1, evento);
			log.debug(sql);
			ResultSet rs = pstm.executeQuery();
			
			// No reason-2 cancel row for that customer means the event is valid.
			if (!rs.next()) retorno = true;
			pstm.close();
			rs.close();
				
		} catch (SQLException e) {
			log.warn("Não foi possível verificar se o evento " + evento + " do arquivo " +
					arquivo + " é válido.");
			e.printStackTrace();
		}
		
		return retorno;
	}
	
	/***
	 * Verifica se o evento é reagendamento.
	 * @param evento
	 * @return - boolean: Será true para reagendamento e false caso contrário. O valor padrão
	 * será "false".
	 */
	public boolean verifica_reagendamento(String evento, String arquivo) {
		boolean retorno = false;
		
		// Only chamada rows with status 0 count, and never those of campaigns TESTE or CTC.
		String sql = "select * from chamada where extra=? and status=0 and campanha != 'TESTE' and campanha != 'CTC'";
		
		try {
			log.debug("Tentando verificar se o evento " + evento + " do arquivo " +
					arquivo + " é reagendamento.");
			PreparedStatement pstm = this.conexao.getConexao().prepareStatement(sql);
			pstm.setString(1, evento);
			log.debug(sql);
			ResultSet rs = pstm.executeQuery();
			
			// One matching row is enough to mark a rescheduling. On SQLException the result stays
			// false.
			if (rs.next()) retorno = true;
			pstm.close();
			rs.close();
				
		} catch (SQLException e) {
			log.warn("Não foi possível verificar se o evento " + evento + 
					" do arquivo " + arquivo + " é reagendamento.");
			e.printStackTrace();
		}
		
		return retorno;
	}

}
