/*
 * Test helper that owns one ConexaoDao, runs parameterised statements on it, empties the tables
 * the tests touch, seeds customer and cancel rows, and reads back the first column of a query.
 * Callers release the connection with desconectar.
 */
package br.com.lantavio;

import br.com.lantavio.dao.ConexaoDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acesso ao banco de dados dos testes, pela conexão real do ConexaoDao.
 */
public class BancoTeste {
	/**
	 * Placeholders bind in the order campanha, filename, visible, create_on.
	 */
	public static final String ACAO = "INSERT INTO acao (campanha, filename, visible, create_on) VALUES (?, ?, ?, ?)";
	public static final String CHAMADA = "INSERT INTO chamada (extra, status, campanha) VALUES (?, ?, ?)";
	
	private ConexaoDao conexao = new ConexaoDao();
	
	public ConexaoDao getConexao() {
		return conexao;
	}
	
	public void limpa() throws SQLException {
		for (String tabela : new String[] {"acao", "cancel", "customer", "chamada", "semaphoro_syonet"}) {
			executa("DELETE FROM " + tabela);
		}
	}
	
	public void executa(String sql, Object... valores) throws SQLException {
		PreparedStatement pstm = conexao.getConexao().prepareStatement(sql);
		// JDBC parameters are 1-based, and setObject lets the driver map each Java type.
		for (int i = 0; i < valores.length; i++) pstm.setObject(i + 1, valores[i]);
		pstm.execute();
		pstm.close();
	}
	
	/** Um cliente com esse código e um cancelamento com esse motivo. */
	public void cancelamento(String codigo, int reason) throws SQLException {
		executa("INSERT INTO customer (code) VALUES (?)", codigo);
		// The subquery finds the customer by code, so calling this twice with one code makes it
		// match two rows and the insert fails.
		executa("INSERT INTO cancel (customer_id, reason) VALUES ((SELECT id FROM customer WHERE code = ?), ?)", codigo, reason);
	}
	
	/** A primeira coluna de cada linha, como texto. */
	public List<String> consulta(String sql) throws SQLException {
		List<String> valores = new ArrayList<String>();
		PreparedStatement pstm = conexao.getConexao().prepareStatement(sql);
		ResultSet rs = pstm.executeQuery();
		while (rs.next()) valores.add(rs.getString(1));
		pstm.close();
		return valores;
	}
}
