package br.com.lantavio.dao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Opens one MySQL connection per instance, in the constructor. The settings ip, usuario, senha and
 * nome_banco come from a properties file at a fixed path.
 */
public class ConexaoDao {
	private Connection conexao;
	
	private String ip;
	private String usuario;
	private String senha;
	private String nome_banco;
	
	private Properties props;
	private FileInputStream in;
	
	private Logger log = Logger.getLogger(ConexaoDao.class.getName());
	
	public ConexaoDao() {
		/**
		 * Buscando as configurações do arquivo configs.properties.
		 */
		props = new Properties();
		try {
			log.info("Carregando as configuracões do banco de dados.");
			File file = new File("/usr/local/apache2/htdocs/vdt/configs.properties");
			// If the file is absent, the JVM exits with status 0 before any connection is
			// attempted.
			if (!file.exists()) {
				log.error("Não foi possível encontrar o arquivo configs.properties.");
				System.exit(0);
			}
			
			in = new FileInputStream("/usr/local/apache2/htdocs/vdt/configs.properties");
			// A load error stops the program: no connection is tried without the settings.
			props.load(in);
			in.close();
			log.info("Configuracões carregadas com sucesso.");
		} catch(IOException ioe) {
			log.fatal("Erro ao carregar as configuracões: " + ioe.getMessage());
			ioe.printStackTrace();
			throw new RuntimeException(ioe);
		}
		
		/**
		 * Atribuindo os dados do banco de dados que estão no arquivo configs.properties.
		 */
		
		this.ip = props.getProperty("ip");
		this.usuario = props.getProperty("usuario");
		this.senha = props.getProperty("senha");
		this.nome_banco =  props.getProperty("nome_banco");
		
		try {
			/**
			 * Carregando Driver do mysql.
			 */
			log.info("Carregando a biblioteca mysql: com.mysql.jdbc.Driver");
			Class.forName("com.mysql.jdbc.Driver");
			
		} catch (ClassNotFoundException e) {
			log.fatal("Erro ao carregar com.mysql.jdbc.Driver: " + e.getMessage());
			e.printStackTrace();
		}
		
		String url = "jdbc:mysql://"+ip+"/"+nome_banco+"?zeroDateTimeBehavior=convertToNull";
		
		try {
			/**
			 * Se a conexão estiver igual a null; logo, ela não está conectada. Então,
			 * realizará a conexão. Caso contrário, ela já está conectada e mostrará
			 * uma mensagem no log.
			 */
			if (conexao == null) {
				log.info("Tentando conectar no banco de dados: " + url);
				conexao = DriverManager.getConnection(url, usuario, senha);
			} else {
				log.info("Conexão com o banco de dados já estabelecida.");
			}
		} catch (SQLException e) {
			log.fatal("Erro ao conectar no banco de dados: " + e.getMessage());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		log.info("Conectado ao banco de dados!");
	}
	
	/**
	 * Desconecta do banco de dados.
	 */
	public boolean desconectar() {
		try {
			// Requires a successful connection. Returns false only when close throws SQLException.
			this.conexao.close();
			log.info("Conexão com banco de dados fechada com sucesso.");
			return true;
		} catch (SQLException e) {
			log.warn("Não foi possível fechar a conexão com mysql: " + e.getMessage());
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * The connection opened by the constructor, which throws when it could not connect.
	 */
	public Connection getConexao() {
		return conexao;
	}
}
