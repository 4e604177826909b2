/*
 * Holds one template entry: a spec, a name, a url, a Bitmap, a database row id and a language type
 * taken from SQLiteService. The String fields start empty and bitmap starts null. dbID starts at
 * 0, and languageType stays null until set.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import android.graphics.Bitmap;

import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService;

public class ResponseTemplateBean {
   private String spec = "";
   private String templateName = "";
   private String templateUrl = "";
   private Bitmap bitmap = null;
   private int dbID = 0;
   private SQLiteService.LanguageType languageType;

   public String getSpec() {
      return spec;
   }

   public void setSpec(String spec) {
      this.spec = spec;
   }

   public String getTemplateName() {
      return templateName;
   }

   public void setTemplateName(String templateName) {
      this.templateName = templateName;
   }

   public String getTemplateUrl() {
      return templateUrl;
   }

   public void setTemplateUrl(String templateUrl) {
      this.templateUrl = templateUrl;
   }

   public Bitmap getBitmap() {
      return bitmap;
   }

   /**
    * Keeps the caller's Bitmap reference, so getBitmap returns that same object and reflects
    * anything done to it elsewhere.
    */
   public void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
   }

   public int getDbID() {
      return dbID;
   }

   public void setDbID(int dbID) {
      this.dbID = dbID;
   }

   public SQLiteService.LanguageType getLanguageType() {
      return languageType;
   }

   public void setLanguageType(SQLiteService.LanguageType languageType) {
      this.languageType = languageType;
   }

   /**
    * Leaves languageType out. The bitmap appears through Bitmap's own toString, not its pixel
    * data.
    */
   @Override
   public String toString() {
      return "ResponseTemplateBean{" +
              "spec='" + spec + '\'' +
              ", templateName='" + templateName + '\'' +
              ", templateUrl='" + templateUrl + '\'' +
              ", bitmap=" + bitmap +
              ", dbID=" + dbID +
              '}';
   }
}
