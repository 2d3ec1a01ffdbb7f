/*
 * Holds a logged-in account's name, uid and token. The constructor sets all three, the getters
 * read them back, and the fields are public as well.
 */
package com.meizu.gamesdk.model.model;

public class MzAccountInfo {
    public String name;
    public String uid;
    public String token;

    public MzAccountInfo(String name, String uid, String token) {
        this.name = name;
        this.uid = uid;
        this.token = token;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
