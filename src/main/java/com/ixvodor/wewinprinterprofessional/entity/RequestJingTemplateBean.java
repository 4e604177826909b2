/*
 * Describes one template: its id, language, name, comma-separated type and label id lists, preview
 * image path, order number, template body as a JSON string, status, creator and creation time.
 * Every field, including numeric-looking ones such as orderNum and status, is a String, so callers
 * parse or compare them as text. No serialVersionUID is declared, so the JVM derives one from the
 * class shape, and changing any field breaks reading older serialized forms.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;

public class RequestJingTemplateBean implements Serializable {
	/**
	 * 模板id
	 */
	private String templateId;
	/**
	 * 1-中文，2-英文
	 */
	private String languageType;
	/**
	 * 模板名称
	 */
	private String templateName;
	/**
	 * 模板类型id，多个用逗号分隔
	 */
	private String typeIds;
	/**
	 * 模板预览图片路径
	 */
	private String imageUrl;
	/**
	 * 模板标签，逗代表分割，如：3,1,2
	 */
	private String labelIds;
	/**
	 * 模板序号
	 */
	private String orderNum;
	/**
	 * 模板的json串
	 */
	private String json;
	/**
	 * 1-启用，2-禁用
	 */
	private String status;
	/**
	 * 用户名称
	 */
	private String creatorName;
	/**
	 * 创建时间
	 */
	private String createTime;

	public String getTemplateId() {
		return templateId;
	}

	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}

	public String getLanguageType() {
		return languageType;
	}

	public void setLanguageType(String languageType) {
		this.languageType = languageType;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTypeIds() {
		return typeIds;
	}

	/**
	 * This takes the whole comma-joined string; splitting it into separate ids is left to whoever
	 * reads it.
	 */
	public void setTypeIds(String typeIds) {
		this.typeIds = typeIds;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getLabelIds() {
		return labelIds;
	}

	/**
	 * Stored as one string such as "3,1,2", so the order of ids is whatever the caller put in.
	 */
	public void setLabelIds(String labelIds) {
		this.labelIds = labelIds;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getJson() {
		return json;
	}

	/**
	 * Stores the JSON text as given; nothing in this class parses or validates it.
	 */
	public void setJson(String json) {
		this.json = json;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
