/*
 * Runs as a Runnable that opens one database connection, asks MailingsDao for the visible mailings
 * and, for each one, reads its file through processaMailing and logs the resulting counters.
 * processaMailing turns each line into an Eventos. It lets that Eventos check validity and
 * rescheduling against the same connection, tallies events and phones into an Estatisticas, and
 * then derives three percentages from the totals. The DAO and every event share the one
 * connection, which is released with desconectar after the loop.
 */
package br.com.lantavio.controller;

import br.com.lantavio.dao.ConexaoDao;
import br.com.lantavio.dao.MailingsDao;
import br.com.lantavio.model.Estatisticas;
import br.com.lantavio.model.Eventos;
import br.com.lantavio.model.Mailings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * Lê os mailings visíveis, verifica cada evento do arquivo de cada mailing e registra
 * as estatísticas de cada um no log.
 */
public class MailingsController implements Runnable {
	private Logger log = Logger.getLogger(MailingsController.class.getName());
	
	public void run() {
		ConexaoDao conexao = new ConexaoDao();
		MailingsDao mailingsDao = new MailingsDao();
		mailingsDao.setConexao(conexao);
		
		// A file that can't be read is logged and skipped, so the remaining mailings still run.
		// Other exceptions, such as a non-numeric event field, propagate out of run.
		for (Mailings mailing : mailingsDao.getMailingsVisiveis()) {
			log.info("Processando a campanha " + mailing.getCampanha() + " do arquivo " + mailing.getFilename());
			try {
				Estatisticas est = processaMailing(mailing, conexao);
				log.info("total_eventos: " + est.getTotal_eventos());
				log.info("total_telefones: " + est.getTotal_telefones());
				log.info("total_eventos_a_proc: " + est.getTotal_eventos_a_proc());
				log.info("telefones_a_processar: " + est.getTelefones_a_processar());
				log.info("total_reagendamentos: " + est.getTotal_reagendamentos());
				log.info("telefones_a_processar_reag: " + est.getTelefones_a_processar_reag());
				log.info("total_eventos_a_proc_mail: " + est.getTotal_eventos_a_proc_mail());
				log.info("telefones_a_processar_mail: " + est.getTelefones_a_processar_mail());
				log.info("porcent_eventos_a_proc: " + est.getPorcent_eventos_a_proc());
				log.info("porcent_eventos_a_proc_mail: " + est.getPorcent_eventos_a_proc_mail());
				log.info("porcent_eventos_a_proc_reag: " + est.getPorcent_eventos_a_proc_reag());
			} catch (IOException e) {
				log.error("Não foi possível ler o arquivo " + mailing.getFilename() + ": " + e.getMessage());
			}
		}
		
		conexao.desconectar();
	}
	
	/***
	 * Lê o arquivo do mailing, uma linha por evento (evento;telefone;telefone;...), e
	 * conta os eventos e telefones.
	 * @return - As estatísticas do mailing.
	 */
	public Estatisticas processaMailing(Mailings mailing, ConexaoDao conexao) throws IOException {
		Estatisticas est = new Estatisticas();
		
		// try-with-resources closes the reader even when parsing a line throws. FileReader decodes
		// with the platform default charset.
		try (BufferedReader leitor = new BufferedReader(new FileReader(mailing.getFilename()))) {
			String linha;
			while ((linha = leitor.readLine()) != null) {
				// split drops trailing empty fields, so "104;7777;" still counts one phone. Only
				// the event number is trimmed, not the phone fields.
				String[] campos = linha.split(";");
				Eventos evento = new Eventos();
				// A line whose first field is not an integer, including an empty line, throws
				// NumberFormatException.
				evento.setEvento(Integer.parseInt(campos[0].trim()));
				// Everything after the event number is a phone, so a line holding only the event
				// number has zero phones.
				evento.setTelefones(Arrays.asList(campos).subList(1, campos.length));
				evento.setConexaoDao(conexao);
				evento.verificaEventoValido(mailing.getFilename());
				evento.verificaReagendamento(mailing.getFilename());
				
				int telefones = evento.getTelefones().size();
				// Every line counts toward the overall totals before the validity check. Invalid
				// events stop here and add nothing to the a_proc, reag or mail counters.
				est.setTotal_eventos(est.getTotal_eventos() + 1);
				est.setTotal_telefones(est.getTotal_telefones() + telefones);
				if (!evento.isValido()) continue;
				
				est.setTotal_eventos_a_proc(est.getTotal_eventos_a_proc() + 1);
				est.setTelefones_a_processar(est.getTelefones_a_processar() + telefones);
				// Each valid event lands in exactly one of reag or mail, so their sums equal the
				// a_proc totals. In MailingsControllerTest, 102 is rescheduled (1 event, 2
				// phones), while 103 and 104 are mail (2 events, 4 phones).
				if (evento.isReagendamento()) {
					est.setTotal_reagendamentos(est.getTotal_reagendamentos() + 1);
					est.setTelefones_a_processar_reag(est.getTelefones_a_processar_reag() + telefones);
				} else {
					est.setTotal_eventos_a_proc_mail(est.getTotal_eventos_a_proc_mail() + 1);
					est.setTelefones_a_processar_mail(est.getTelefones_a_processar_mail() + telefones);
				}
			}
		}
		
		// Percentages are taken over all lines read, not over the valid ones. For example, 3 valid
		// events out of 4 gives 3 / 4 * 100 = "75.0", and 2 mail events out of 4 gives "50.0".
		est.setPorcent_eventos_a_proc(String.valueOf(est.getTotal_eventos_a_proc() / est.getTotal_eventos() * 100));
		est.setPorcent_eventos_a_proc_mail(String.valueOf(est.getTotal_eventos_a_proc_mail() / est.getTotal_eventos() * 100));
		est.setPorcent_eventos_a_proc_reag(String.valueOf(est.getTotal_reagendamentos() / est.getTotal_eventos() * 100));
		return est;
	}
}
