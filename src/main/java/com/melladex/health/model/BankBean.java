/*
 * Holds a bank's id and name, both exposed through getters only.
 */
package com.melladex.health.model;

/**
 * 银行.
 */
public class BankBean extends BaseBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
