/*
 * Records one points entry: an int score, a text balance, a rule id, a type, a comment, a date
 * string and an id, all as plain fields with no checks or derived values.
 */
package com.lordavia.commonapi.entiy;

public class ScoreHistory {
    private static final long serialVersionUID = 1;
    /**
     * The accessors are getRULE_SYNC and setRULE_SYNC; bean introspection keeps the leading
     * capitals, so it sees a property named RULE_SYNC.
     */
    private String RULE_SYNC;
    private String _id;
    /**
     * A String while score is an int, so arithmetic between them needs a parse, which throws
     * NumberFormatException on non-numeric text.
     */
    private String balance;
    private String comment;
    private String create_date;
    private String rule_id;
    private int score;
    private String type;


    public String getBalance() {
        return this.balance;
    }

    public String getComment() {
        return this.comment;
    }

    public String getCreate_date() {
        return this.create_date;
    }

    public String getRULE_SYNC() {
        return this.RULE_SYNC;
    }

    public String getRule_id() {
        return this.rule_id;
    }

    public int getScore() {
        return this.score;
    }

    public String getType() {
        return this.type;
    }

    public String get_id() {
        return this._id;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setRULE_SYNC(String ruleSync) {
        this.RULE_SYNC = ruleSync;
    }

    public void setRule_id(String rule_id) {
        this.rule_id = rule_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
