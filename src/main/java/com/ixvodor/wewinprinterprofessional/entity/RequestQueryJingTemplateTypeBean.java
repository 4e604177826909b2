/*
 * Describes one template type: its id, icon, a list of language codes, one display name per
 * language in separate fields, a status and an order number. The setters only store values, and
 * nothing links the language list to the name fields. As in the other serializable beans here, no
 * serialVersionUID is declared, so changing the fields changes the computed one.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;
import java.util.List;

public class RequestQueryJingTemplateTypeBean implements Serializable {

	/**
	 * 模板类型id
	 */
	private String typeId;
	/**
	 * 模板类型图片
	 */
	private String typeIcon;
	/**
	 * 语言类型列表
	 */
	private List<Integer> languageType;
	/**
	 * 中文，1
	 */
	private String typeName;
	/**
	 * 繁体中文，2
	 */
	private String typeNameTC;
	/**
	 * 英语，3
	 */
	private String typeNameEN;
	/**
	 * 法语，4
	 */
	private String typeNameFR;
	/**
	 * 意大利语，5
	 */
	private String typeNameIT;
	/**
	 * 徳语，6
	 */
	private String typeNameDE;
	/**
	 * 西班牙语，7
	 */
	private String typeNameES;
	/**
	 * 日语，8
	 */
	private String typeNameJA;
	/**
	 * 状态 1-启用 2-禁用
	 */
	private String status;
	/**
	 * 序号
	 */
	private String orderNum;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeIcon() {
		return typeIcon;
	}

	public void setTypeIcon(String typeIcon) {
		this.typeIcon = typeIcon;
	}

	/**
	 * Java serialization writes this list along with the bean, so it succeeds only if the list
	 * instance is itself serializable, as ArrayList is.
	 */
	public List<Integer> getLanguageType() {
		return languageType;
	}

	/**
	 * Keeps the caller's list reference. Later changes made through either side show up in both,
	 * because the getter returns that same list.
	 */
	public void setLanguageType(List<Integer> languageType) {
		this.languageType = languageType;
	}


	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeNameTC() {
		return typeNameTC;
	}

	public void setTypeNameTC(String typeNameTC) {
		this.typeNameTC = typeNameTC;
	}

	public String getTypeNameEN() {
		return typeNameEN;
	}

	public void setTypeNameEN(String typeNameEN) {
		this.typeNameEN = typeNameEN;
	}

	public String getTypeNameFR() {
		return typeNameFR;
	}

	public void setTypeNameFR(String typeNameFR) {
		this.typeNameFR = typeNameFR;
	}

	public String getTypeNameIT() {
		return typeNameIT;
	}

	public void setTypeNameIT(String typeNameIT) {
		this.typeNameIT = typeNameIT;
	}

	public String getTypeNameDE() {
		return typeNameDE;
	}

	public void setTypeNameDE(String typeNameDE) {
		this.typeNameDE = typeNameDE;
	}

	public String getTypeNameES() {
		return typeNameES;
	}

	public void setTypeNameES(String typeNameES) {
		this.typeNameES = typeNameES;
	}

	public String getTypeNameJA() {
		return typeNameJA;
	}

	public void setTypeNameJA(String typeNameJA) {
		this.typeNameJA = typeNameJA;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * This ignores languageType and every localized name field and always returns typeName.
	 * Reading another language's name means calling its own getter.
	 */
	public String translateTypeName() {
		return typeName;
	}
}
