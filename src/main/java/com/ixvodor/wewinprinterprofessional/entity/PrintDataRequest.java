/*
 * Collects the outcome of one print job: the device type and identifiers, what was printed and how
 * many copies, where it came from, and the result status with a failure reason. Codes for machine
 * type, source, status and phone type are plain ints, and nothing here checks that they are among
 * the listed values.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class PrintDataRequest {

  private String failReason;//	String	失败原因
  private int machineType;//Int	设备类型：192.条码机；48.标签机；16.标识机；144.图片机；18.移色机；35.烫标机；28.彩色标签机；32.激光机；64.羽化机；5.线号机； 194.彩标机； 48777.喷码机； 171.管线机
  private String previewUrl;//String	模板预览图
  private String printContent;//String	打印过的文本
  private int printSource;//Int	0 无法确定  1 历史记录   2 模板
  private int printStatus;//Int	打印结果:0-成功 ；3-未连接打印机 ;4-系统异常;5-物料校验不一致
  /**
   * The mileage is held as text, not as a number.
   */
  private String earnMiles;//String	赠送里程数
  /**
   * This 0/1 switch is a String, so the flag is passed and compared as text.
   */
  private String useEditor; //String	0：不调微信编辑器 1:使用微信编辑器
  /**
   * This is an int with no lower bound enforced here, so 0 or negative counts are stored as given.
   */
  private int printNum;//Int	打印数量
  private int phoneType;//Int	1-Android；2-IOS;3- Windows;
  /**
   * This field and sn are separate identifiers, and either one may be left null.
   */
  private String mac;//String	蓝牙打印机mac地址
  private String sn;//String	物理标签打印机的sn

  public String getFailReason() {
    return failReason;
  }

  public void setFailReason(String failReason) {
    this.failReason = failReason;
  }

  public int getMachineType() {
    return machineType;
  }

  public void setMachineType(int machineType) {
    this.machineType = machineType;
  }

  public String getPreviewUrl() {
    return previewUrl;
  }

  public void setPreviewUrl(String previewUrl) {
    this.previewUrl = previewUrl;
  }

  public String getPrintContent() {
    return printContent;
  }

  public void setPrintContent(String printContent) {
    this.printContent = printContent;
  }

  public int getPrintSource() {
    return printSource;
  }

  public void setPrintSource(int printSource) {
    this.printSource = printSource;
  }

  public int getPrintStatus() {
    return printStatus;
  }

  public void setPrintStatus(int printStatus) {
    this.printStatus = printStatus;
  }

  public String getEarnMiles() {
    return earnMiles;
  }

  public void setEarnMiles(String earnMiles) {
    this.earnMiles = earnMiles;
  }

  public String getUseEditor() {
    return useEditor;
  }

  public void setUseEditor(String useEditor) {
    this.useEditor = useEditor;
  }

  public int getPrintNum() {
    return printNum;
  }

  public void setPrintNum(int printNum) {
    this.printNum = printNum;
  }

  public int getPhoneType() {
    return phoneType;
  }

  public void setPhoneType(int phoneType) {
    this.phoneType = phoneType;
  }

  public String getMac() {
    return mac;
  }

  public void setMac(String mac) {
    this.mac = mac;
  }

  public String getSn() {
    return sn;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }
}
