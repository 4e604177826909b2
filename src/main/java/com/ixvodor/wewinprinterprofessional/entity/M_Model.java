/*
 * Holds one locally stored record: ids, names, a key, a url, a creation time, image or barcode
 * settings and an image stream string. Every String field starts empty, not null. Records sort by
 * key first, then by the dash-separated parts of their name, so sorted lists group by key.
 * toString prints every field except correlationId.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class M_Model implements Comparable<M_Model> {
	/**
	 * 简要：存储本地打印纪历史记录的数据
	 */
	private int id = -1;
	private String name = "";
	private String saveName = "";
	private String key = "";
	private String url = "";
	private String createTime = "";
	private String type = "";//条码或图片
	private int direct = 0;//条纹半径或图片旋转角度
	private int isDDF = 0;//条码或图片是否反色
	private int printBackground = 0;
	private String imageStream = "";
	private int hasTransparent = 0;
	private int transparentWidth = 0;
	private int correlationId;

	public int getCorrelationId() {
		return correlationId;
	}

	public void setCorrelationId(int correlationId) {
		this.correlationId = correlationId;
	}

	public String getImageStream() {
		return imageStream;
	}

	public void setImageStream(String imageStream) {
		this.imageStream = imageStream;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSaveName() {
		return saveName;
	}

	public void setSaveName(String saveName) {
		this.saveName = saveName;
	}

	public int getPrintBackground(){
		return printBackground;
	}
	public void setPrintBackground(int printBackground){
		this.printBackground =printBackground;
	}
	/**
	 * Returns the raw int flag, not a boolean, despite the is-prefix, so callers test it against a
	 * number.
	 */
	public int isIsDDF() {
		return isDDF;
	}
	public void setIsDDF(int isDDF) {
		this.isDDF = isDDF;
	}
	
	public int getDirect() {
		return direct;
	}
	public void setDirect(int direct) {
		this.direct = direct;
	}
	
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * This getter has no get-prefix and returns the stored int unchanged.
	 */
	public int hasTransparent() {
		return hasTransparent;
	}

	public void setHasTransparent(int hasTransparent) {
		this.hasTransparent = hasTransparent;
	}
	public int getTransparentWidth() {
		return transparentWidth;
	}

	public void setTransparentWidth(int transparentWidth) {
		this.transparentWidth = transparentWidth;
	}
	@Override
	public int compareTo(M_Model another) {
		// The key decides the order, and the name is looked at only when the keys tie. Any
		// non-zero result here is returned unchanged.
		int result = this.getKey().compareTo(another.getKey());
		if (result==0) {
			// When only this name has a dash, its part before the first dash is compared with the
			// whole other name. For example, "A-2" against "A" compares "A" with "A" and gives 0.
			if (getName().contains("-") && !another.getName().contains("-")) {
				result = getName().split("-")[0].compareTo(another.getName());
			}
			// This is the mirror case: the whole of this name is compared with the other name's
			// part before its first dash.
			if (!getName().contains("-") && another.getName().contains("-")) {
				result = getName().compareTo(another.getName().split("-")[0]);
			}
			if (!getName().contains("-") && !another.getName().contains("-")) {
				result = getName().compareTo(another.getName());
			}
			// When both names have dashes, they are compared segment by segment as strings,
			// stopping at the first difference. "A-1" against "A-1-3" gives 0, because the third
			// segment is never reached. Because the comparison is on text, "A-10" sorts before
			// "A-9": '1' is less than '9'.
			if (getName().contains("-") && another.getName().contains("-")) {
				String[] split = getName().split("-");
				String[] split2 = another.getName().split("-");
				for (int i=0;i<Math.min(split.length, split2.length);i++){
					result = split[i].compareTo(split2[i]);
					if(result!=0){
						break;
					}
				}
			}
		}
		// The result follows String.compareTo: negative, zero or positive. Records whose names tie
		// this way count as equal when sorting.
		return result;
	}
	@Override
	public String toString() {
		return "M_Model{" +
				"id=" + id +
				", name='" + name + '\'' +
				", saveName='" + saveName + '\'' +
				", key='" + key + '\'' +
				", url='" + url + '\'' +
				", createTime='" + createTime + '\'' +
				", type='" + type + '\'' +
				", direct=" + direct +
				", isDDF=" + isDDF +
				", printBackground=" + printBackground +
				", imageStream='" + imageStream + '\'' +
				", hasTransparent=" + hasTransparent +
				", transparentWidth=" + transparentWidth +
				'}';
	}
}
