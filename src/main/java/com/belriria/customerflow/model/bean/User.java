/*
 * Holds a user's name, phoneUuid, userUuid, AuthToken and Membership, each read and replaced whole
 * through a plain getter and setter with no checks or copying.
 */
package com.belriria.customerflow.model.bean;

public class User {
    /**
     * name and phoneUuid are public and also have accessors, so direct field writes and the
     * setters change the same value.
     */
    public String name;
    public String phoneUuid;

    private String userUuid;
    private AuthToken authToken;
    private Membership membership;

    public AuthToken getAuthToken() {
        return authToken;
    }

    public Membership getMembership() {
        return membership;
    }

    public String getName() {
        return name;
    }

    public String getPhoneUuid() {
        return phoneUuid;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setAuthToken(AuthToken authToken) {
        this.authToken = authToken;
    }

    public void setMembership(Membership membership) {
        this.membership = membership;

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneUuid(String phoneUuid) {
        this.phoneUuid = phoneUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }


}
