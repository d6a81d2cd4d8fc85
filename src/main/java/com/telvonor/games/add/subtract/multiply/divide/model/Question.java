/*
 * Holds one question as nine strings: two operands, an operator, a total, four options and the
 * answer. Each value is set one field at a time and read back through a getter; nothing is checked
 * or converted, so a null or non-numeric string is kept exactly as given.
 */
package com.telvonor.games.add.subtract.multiply.divide.model;

/**
 * One row of the question bank. The three equation parts are the Number1, Opreator and Number2
 * columns, the options are Option1 to Option4 and the answer is the Answer column.
 */
public class Question {

    private String number1;
    private String operator;
    private String number2;
    private String total;
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String answer;

    /**
     * Each setter overwrites its field, so a later call replaces the earlier value.
     */
    public void setNumber1(String number1) {
        this.number1 = number1;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setNumber2(String number2) {
        this.number2 = number2;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Returned exactly as set, so comparing it with an option string works only if both are
     * spelled the same.
     */
    public String getAnswer() {
        return answer;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getNumber1() {
        return number1;
    }

    public String getOperator() {
        return operator;
    }

    public String getNumber2() {
        return number2;
    }
}
