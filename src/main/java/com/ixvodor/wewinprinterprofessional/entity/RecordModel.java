/*
 * Records one saved print in Serializable form: a database id, a preview image held as a string,
 * save and template names, the record's XML data and a display time string. correlationId starts
 * at -1, while every other field defaults to null or 0.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;

public class RecordModel implements Serializable {
	/**
	 * The fixed UID lets serialized instances read back across builds while the fields stay
	 * compatible. Changing it makes older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3608355866930369439L;
	private int recordDataId;
	private String previewImageStream;
	private String saveName;
	private String recordDataXml;
	private String templateName;
	private String showDatetime;
	private int correlationId = -1;

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public int getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(int correlationId) {
		this.correlationId = correlationId;
	}

	public String getSaveName() {
		return saveName;
	}
	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}
	public int getRecordDataId() {
		return recordDataId;
	}
	public void setRecordDataId(int recordDataId) {
		this.recordDataId = recordDataId;
	}
	public String getPreviewImageStream() {
		return previewImageStream;
	}
	public void setPreviewImageStream(String previewImageStream) {
		this.previewImageStream = previewImageStream;
	}
	public String getRecordDataXml() {
		return recordDataXml;
	}
	public void setRecordDataXml(String recordDataXml) {
		this.recordDataXml = recordDataXml;
	}
	public String getShowDatetime() {
		return showDatetime;
	}
	public void setShowDatetime(String showDatetime) {
		this.showDatetime = showDatetime;
	}
}
