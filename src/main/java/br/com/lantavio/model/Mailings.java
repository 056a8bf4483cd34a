/*
 * Plain data holder whose setters fill every column, while its getters expose only id, campanha,
 * filename and create_on.
 */
package br.com.lantavio.model;

/**
 * One row of the acao table, as MailingsDao reads it.
 */
public class Mailings {
	private int id;
	private String campanha;
	/**
	 * Path of the mailing file that MailingsController opens with FileReader; a relative path
	 * resolves against the working directory.
	 */
	private String filename;
	private int status_user;
	private int status;
	private int timestamp;
	private int offset;
	private int eom;
	private int prio;
	/**
	 * MailingsDaoTest shows that rows with this set to 0 are left out of getMailingsVisiveis.
	 */
	private int visible;
	/**
	 * Kept as text. MailingsDaoTest expects the row with the latest create_on in each campanha to
	 * be the one kept.
	 */
	private String create_on;
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCampanha() {
		return campanha;
	}
	public void setCampanha(String campanha) {
		this.campanha = campanha;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public void setStatus_user(int status_user) {
		this.status_user = status_user;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTimestamp(int timestamp) {
		this.timestamp = timestamp;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public void setEom(int eom) {
		this.eom = eom;
	}
	public void setPrio(int prio) {
		this.prio = prio;
	}
	public void setVisible(int visible) {
		this.visible = visible;
	}
	public String getCreate_on() {
		return create_on;
	}
	public void setCreate_on(String create_on) {
		this.create_on = create_on;
	}
	
	
}
