package br.com.lantavio.dao;

import br.com.lantavio.model.Mailings;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Reads the acao rows to process, keeping one mailing per campanha.
 */
public class MailingsDao {
	private ConexaoDao conexao;
	private Logger log = Logger.getLogger(MailingsDao.class.getName());

	public ConexaoDao getConexao() {
		return conexao;
	}

	public void setConexao(ConexaoDao conexao) {
		this.conexao = conexao;
	}
	
	/***
	 * Pega a lista de mailings que estão visiveis para processar.
	 * @return - Retorna uma lista do tipo Mailings com os mailings para processar.
	 */
	public List<Mailings> getMailingsVisiveis() {
		// This clears cancel rows with reason 1 and all of semaphoro_syonet before reading. A
		// failure in either DELETE is only logged, and the read still runs.
		List<Mailings> mailings = new ArrayList<Mailings>();
		PreparedStatement pstm = null;
		ResultSet rs = null;
		
		log.info("Tentando limpar a tabela acão onde reason = 1...");
		String sql = "DELETE FROM cancel WHERE reason=1";
		try {
			pstm = this.conexao.getConexao().prepareStatement(sql);
			pstm.executeUpdate();
			pstm.close();
		} catch (SQLException e) {
			log.warn("Não foi possível limpar a tabela acão onde reason = 1: " + e.getMessage());
		}
		
		log.info("Tentando limpar a tabela semaphoro_syonet...");
		sql = "DELETE FROM semaphoro_syonet";
		try {
			pstm = this.conexao.getConexao().prepareStatement(sql);
			pstm.executeUpdate();
			pstm.close();
		} catch (SQLException e) {
			log.warn("Não foi possível limpar a tabela asemaphoro_syonet: " + e.getMessage());
		}
		
		/**
		 * Buscando na tabela ação todos os mailings que estão visíveis.
		 */
		
		sql = "SELECT * FROM acao WHERE visible = 1";
		try {
			log.info("Tentando pegar os mailings visíveis: " + sql);
			pstm = this.conexao.getConexao().prepareStatement(sql);
			rs = pstm.executeQuery();
			
			/**
			 * Caso exista mailings visíveis, eles são salvos em uma list para disparar.
			 */
			
			while(rs.next()) {
				Mailings mail = new Mailings();
				mail.setId(rs.getInt("id"));
				mail.setCampanha(rs.getString("campanha"));
				mail.setFilename(rs.getString("filename"));
				mail.setStatus_user(rs.getInt("status_user"));
				mail.setStatus(rs.getInt("status"));
				mail.setTimestamp(rs.getInt("timestamp"));
				mail.setOffset(rs.getInt("offset"));
				mail.setEom(rs.getInt("eom"));
				mail.setPrio(rs.getInt("prio"));
				mail.setVisible(rs.getInt("visible"));
				mail.setCreate_on(rs.getString("create_on"));
				
				mailings.add(mail);
			}
			rs.close();
			pstm.close();
			
			// Every create_on value compared must be text in exactly this pattern. Otherwise a
			// ParseException ends the loop.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String createOn1 = null;
			String createOn2 = null;
			Date data1 = null;
			Date data2 = null;
			Mailings mailAux = null;
			Mailings mailInvalido = null;
			
			
			/**** VERIFICANDO AS DATAS DAS CAMPANHAS ****
			 * Para cada campanha, mantém apenas o mailing com a data de criação mais
			 * recente; os demais mailings da mesma campanha são apagados do banco de dados.
			 */
			
			List<Mailings> novoMail = new ArrayList<Mailings>();
			// novoMail, campanhasAdd and createOnAdd are parallel lists, where the same index
			// always refers to the same campanha. Any replacement must update all three at that
			// index.
			List<String> campanhasAdd = new ArrayList<String>();
			List<String> createOnAdd = new ArrayList<String>();
			int indice = 0;
			
			
			// Percorrendo a lista de mailing para verificar toda a lista.
			for (int i = 0; i < mailings.size(); i++) {
				mailAux = mailings.get(i);
				
				
				// Caso o mailing não contenha na lista de mailings para incluir...
				
				if (!campanhasAdd.contains(mailAux.getCampanha())) {
					novoMail.add(mailAux);
					campanhasAdd.add(mailAux.getCampanha());
					createOnAdd.add(mailAux.getCreate_on());
				} else {
					
					// For example, rows A and B of campanha X are read in that order, with B
					// created later. A is kept at index 0, then at B data1 is after data2. A's row
					// is deleted, and B takes index 0.
					indice = campanhasAdd.indexOf(mailAux.getCampanha());
					createOn1 = mailAux.getCreate_on();
					createOn2 = createOnAdd.get(indice);
					
					
					/**** Convertendo from string to Date ****/ 
					
					data1 = format.parse(createOn1);
					// Only a campanha seen more than once has its dates parsed, so a single row
					// with an odd create_on passes untouched.
					data2 = format.parse(createOn2);
					
					/**** Inicio comparação das datas de criação da campanha ****/
					
					if (data1.after(data2)) {
						/**** DATA1 É APÓS DATA2 ****/
						mailInvalido = novoMail.get(indice);
						
						sql = "DELETE FROM acao WHERE id = " + mailInvalido.getId();
						pstm = this.conexao.getConexao().prepareStatement(sql);
						pstm.executeUpdate();
						pstm.close();
						
						// substituindo o email inválido pelo válido.
						novoMail.remove(indice);
						// Removing and re-adding at the same index keeps the campanha in its
						// first-seen position.
						novoMail.add(indice, mailAux);
						// substituindo a campanha inválida pela válida.
						campanhasAdd.remove(indice);
						campanhasAdd.add(indice, mailAux.getCampanha());
						// substituindo a data de criação inválida pela válida.
						createOnAdd.remove(indice);
						createOnAdd.add(indice, mailAux.getCreate_on());
						
					} else {
						/**** DATA1 NÃO É APÓS DATA2 ****/
						sql = "DELETE FROM acao WHERE id = " + mailAux.getId();
						
						pstm = this.conexao.getConexao().prepareStatement(sql);
						pstm.executeUpdate();
						pstm.close();
					}
				}
			}
			
			// Holds exactly one mailing per campanha, in order of first appearance.
			mailings = novoMail;
			
			
			log.info("Quantidade de mailings encontrados: " + mailings.size());
			return mailings;
		} catch (SQLException e) {
			log.fatal("Não foi possível selecionar os mailings: " + e.getMessage());
			e.printStackTrace();
		} catch (ParseException e) {
			// Returns the full list read before deduplication, although deletes already run are
			// kept.
			log.fatal("Não foi possível converter as datas em texto para date: " + e.getMessage());
			e.printStackTrace();
		}
		
		return mailings;
	}
}
