/*
 * Plain holder for one user row: each column has a field with a getter and setter, and nothing
 * checks or converts the values that pass through them.
 */
package cn.seltador.ease.storage.dao;

/**
 * A row of the `User` table (uid, first_name, last_name) that UserDao reads and writes.
 */
public class User {
    /**
     * Holds 0 until setUid is called.
     */
    private int uid;
    private String firstName;
    private String lastName;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
