/*
 * Describes one points rule: a record id, a rule id, a role name, an int score and an int type.
 */
package com.lordavia.commonapi.entiy;

public class ScoreRule {
    private static final long serialVersionUID = 1;
    /**
     * _id and rule_id are separate fields; get_id returns _id, never rule_id.
     */
    private String _id;
    private long create_date;
    private String role_name;
    private String rule_id;
    private int rule_score;
    /**
     * rule_type and rule_score are raw ints with no named constants or range checks in this class.
     */
    private int rule_type;

    public String getRole_name() {
        return this.role_name;
    }

    public String getRule_id() {
        return this.rule_id;
    }

    public int getRule_score() {
        return this.rule_score;
    }

    public int getRule_type() {
        return this.rule_type;
    }

    public String get_id() {
        return this._id;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setRule_score(int rule_score) {
        this.rule_score = rule_score;
    }

    public void setRule_type(int rule_type) {
        this.rule_type = rule_type;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
