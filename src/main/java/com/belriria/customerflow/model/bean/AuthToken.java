/*
 * Holds one set of credential strings (access token, its expiry, refresh start time, refresh token
 * and user name) as plain mutable properties, with no checks and no derived values.
 */
package com.belriria.customerflow.model.bean;

public class AuthToken {
   private String accessToken;
   /**
    * The expiry and the refresh start time are kept as raw strings. Nothing here parses or
    * compares them, so any format or expiry check has to happen wherever they are read.
    */
   private String accessTokenExpireTime;
   private String refreshStartTime;
   private String refreshToken;
   private String userName;

   public String getAccessToken() {
      return this.accessToken;
   }

   public String getAccessTokenExpireTime() {

      return this.accessTokenExpireTime;
   }

   public String getRefreshStartTime() {

      return this.refreshStartTime;
   }

   public String getRefreshToken() {

      return this.refreshToken;
   }

   public String getUserName() {
      return this.userName;
   }

   public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
   }

   public void setAccessTokenExpireTime(String accessTokenExpireTime) {
      this.accessTokenExpireTime = accessTokenExpireTime;
   }

   public void setRefreshStartTime(String refreshStartTime) {
      this.refreshStartTime = refreshStartTime;
   }

   public void setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }
}
