package com.dralelix.primchinese.model;

/**
 * A row of the master ciyu table (its `name` column is the ciyu).
 */
public class MasterCiyu {

    private int id;
    private String ciyu;
    private String spell;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCiyu() {
        return ciyu;
    }

    public void setCiyu(String ciyu) {
        this.ciyu = ciyu;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }
}
