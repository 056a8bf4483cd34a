/*
 * Holds event and phone counts as doubles and three percentages as ready-made strings; it only
 * stores and returns what callers set, and computes no derived value itself.
 */
package br.com.lantavio.model;

public class Estatisticas {
	/**
	 * Counts are doubles, so dividing one by another is floating-point division: 3 divided by 4
	 * gives 0.75, not 0 as it would with int.
	 */
	private double total_telefones = 0;
	private double total_eventos = 0;
	private double total_eventos_a_proc = 0;
	/**
	 * No initializer here or on telefones_a_processar_mail, but Java defaults double fields to
	 * 0.0, so every count starts at zero.
	 */
	private double total_eventos_a_proc_mail;
	private double telefones_a_processar = 0;
	private double total_reagendamentos = 0;
	private double telefones_a_processar_mail;
	private double telefones_a_processar_reag = 0;
	
	/**
	 * The percentage strings stay null until their setter runs, so reading one earlier returns
	 * null.
	 */
	private String porcent_eventos_a_proc;
	private String porcent_eventos_a_proc_mail;
	private String porcent_eventos_a_proc_reag;
	
	
	public double getTotal_telefones() {
		return total_telefones;
	}
	/**
	 * Setters store the value as given, with no range check, so negative or fractional counts are
	 * kept.
	 */
	public void setTotal_telefones(double total_telefones) {
		this.total_telefones = total_telefones;
	}
	public double getTotal_eventos() {
		return total_eventos;
	}
	public void setTotal_eventos(double total_eventos) {
		this.total_eventos = total_eventos;
	}
	public double getTotal_eventos_a_proc() {
		return total_eventos_a_proc;
	}
	public void setTotal_eventos_a_proc(double total_eventos_a_proc) {
		this.total_eventos_a_proc = total_eventos_a_proc;
	}
	public double getTotal_eventos_a_proc_mail() {
		return total_eventos_a_proc_mail;
	}
	public void setTotal_eventos_a_proc_mail(double total_eventos_a_proc_mail) {
		this.total_eventos_a_proc_mail = total_eventos_a_proc_mail;
	}
	public double getTelefones_a_processar() {
		return telefones_a_processar;
	}
	public void setTelefones_a_processar(double telefones_a_processar) {
		this.telefones_a_processar = telefones_a_processar;
	}
	public double getTotal_reagendamentos() {
		return total_reagendamentos;
	}
	public void setTotal_reagendamentos(double total_reagendamentos) {
		this.total_reagendamentos = total_reagendamentos;
	}
	public double getTelefones_a_processar_mail() {
		return telefones_a_processar_mail;
	}
	public void setTelefones_a_processar_mail(double telefones_a_processar_mail) {
		this.telefones_a_processar_mail = telefones_a_processar_mail;
	}
	public double getTelefones_a_processar_reag() {
		return telefones_a_processar_reag;
	}
	public void setTelefones_a_processar_reag(double telefones_a_processar_reag) {
		this.telefones_a_processar_reag = telefones_a_processar_reag;
	}
	public String getPorcent_eventos_a_proc() {
		return porcent_eventos_a_proc;
	}
	public void setPorcent_eventos_a_proc(String porcent_eventos_a_proc) {
		this.porcent_eventos_a_proc = porcent_eventos_a_proc;
	}
	public String getPorcent_eventos_a_proc_mail() {
		return porcent_eventos_a_proc_mail;
	}
	public void setPorcent_eventos_a_proc_mail(String porcent_eventos_a_proc_mail) {
		this.porcent_eventos_a_proc_mail = porcent_eventos_a_proc_mail;
	}
	public String getPorcent_eventos_a_proc_reag() {
		return porcent_eventos_a_proc_reag;
	}
	public void setPorcent_eventos_a_proc_reag(String porcent_eventos_a_proc_reag) {
		// Stored unchanged; no parsing or formatting is applied to the text.
		this.porcent_eventos_a_proc_reag = porcent_eventos_a_proc_reag;
	}
	
	
}
