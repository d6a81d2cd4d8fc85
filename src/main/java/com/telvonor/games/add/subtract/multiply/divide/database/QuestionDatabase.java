/*
 * Reads question rows by id from the Addition, MathQuestion and Subtraction tables of a SQLite
 * file named "hindi_database.sql", opened through the nested OpenHelper. The helper and the
 * database handle are static fields, so every instance shares them. Each getter first calls
 * openDatabase to store a writable handle in that field, queries with it, maps the nine columns of
 * each row into a Question and closes the handle. The next call then makes the helper open the
 * database again. OpenHelper creates no tables, so the rows must already be in the file for any
 * query to succeed.
 */
package com.telvonor.games.add.subtract.multiply.divide.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telvonor.games.add.subtract.multiply.divide.model.Question;

import java.io.File;
import java.util.ArrayList;

public class QuestionDatabase {
    /**
     * Shared by all instances. Each openDatabase call overwrites it, and each getter closes it
     * before returning.
     */
    private static SQLiteDatabase database;
    /**
     * Public and static, so each new QuestionDatabase replaces the helper every instance uses.
     * close() acts only on whichever helper was built last.
     */
    public static OpenHelper openHelper;
    private final Context context;
    private File databaseFile = new File("/data/data/com.telvonor.games.add.subtract.multiply.divide/databases", "hindi_database.sql");

    /**
     * Builds a new OpenHelper and installs it as the shared helper. Nothing is opened until a
     * getter runs.
     */
    public QuestionDatabase(Context context) {
        this.context = context;
        openHelper = new OpenHelper(this.context);
    }

    /**
     * Closes whatever database the current helper holds open; getters have usually closed their
     * handle already.
     */
    public void close() {
        openHelper.close();
    }

    /**
     * Returns every Addition row for questionId, or an empty list when none matches. Any exception
     * gives null, including a missing table in a database the helper has just created empty.
     */
    public ArrayList<Question> getAdditionQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            // Must run before rawQuery: it puts the handle used below into the static field.
            openDatabase();
            String sql = "SELECT * FROM Addition WHERE id =?";
            String str = sql;
            // String.valueOf turns a null questionId into the text "null", which is bound as the
            // id.
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            // The || chain short-circuits, so moveToFirst runs only when the count is positive. A
            // failed move is treated like an empty result.
            if ((localCursor == null) || (localCursor.getCount() <= 0) || (!localCursor.moveToFirst())) {
                localCursor.close();
                database.close();
                return localArrayList;
            }
            do {
                Question localQuestion = new Question();
                // The string round trip yields the int from getColumnIndex unchanged, for example
                // 4 to "4" to 4. An absent column stays -1 and is passed to getString.
                String num1 = "" + localCursor.getColumnIndex("Number1");
                String num11 = localCursor.getString(Integer.parseInt(num1));
                localQuestion.setNumber1(num11);
                String num2 = "" + localCursor.getColumnIndex("Number2");
                String num21 = localCursor.getString(Integer.parseInt(num2));
                localQuestion.setNumber2(num21);
                String opreator = "" + localCursor.getColumnIndex("Opreator");
                String opreator1 = localCursor.getString(Integer.parseInt(opreator));
                localQuestion.setOperator(opreator1);
                String total = "" + localCursor.getColumnIndex("Total");
                String total1 = localCursor.getString(Integer.parseInt(total));
                localQuestion.setTotal(total1);
                String option1 = "" + localCursor.getColumnIndex("Option1");
                String option11 = localCursor.getString(Integer.parseInt(option1));
                localQuestion.setOption1(option11);
                String option2 = "" + localCursor.getColumnIndex("Option2");
                String option21 = localCursor.getString(Integer.parseInt(option2));
                localQuestion.setOption2(option21);
                String option3 = "" + localCursor.getColumnIndex("Option3");
                String option31 = localCursor.getString(Integer.parseInt(option3));
                localQuestion.setOption3(option31);
                String option4 = "" + localCursor.getColumnIndex("Option4");
                String option41 = localCursor.getString(Integer.parseInt(option4));
                localQuestion.setOption4(option41);
                String answer = "" + localCursor.getColumnIndex("Answer");
                String answer1 = localCursor.getString(Integer.parseInt(answer));
                localQuestion.setAnswer(answer1);
                localArrayList.add(localQuestion);
            } while (localCursor.moveToNext());
            localCursor.close();
            database.close();
            // Returned only after the handle is closed, so the Question objects no longer depend
            // on the cursor.
            return localArrayList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Over MathQuestion, null means either that no row matched or that something failed. Callers
     * cannot tell these apart, and they get a list only when at least one row exists.
     */
    public ArrayList<Question> getMathQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            openDatabase();
            String sql = "SELECT * FROM MathQuestion WHERE id =?";
            String str = sql;
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            Log.e("cursor count riddles", String.valueOf(localCursor.getCount()));
            // A zero count returns null here rather than an empty list; this getter alone behaves
            // this way.
            if ((localCursor == null) || (localCursor.getCount() <= 0)) {
                localCursor.close();
                database.close();
                return null;
            }
            // The count is already known to be positive here, so this move normally succeeds.
            if (localCursor.moveToFirst()) {
                do {
                    Question localQuestion = new Question();
                    String question_id = "" + localCursor.getColumnIndex("Number1");

                    String questionID = localCursor.getString(Integer.parseInt(question_id));

                    localQuestion.setNumber1(questionID);

                    String question_Like = "" + localCursor.getColumnIndex("Number2");

                    String questionLike = localCursor.getString(Integer.parseInt(question_Like));

                    localQuestion.setNumber2(questionLike);

                    String question = "" + localCursor.getColumnIndex("Opreator");

                    String questiondata = localCursor.getString(Integer.parseInt(question));

                    localQuestion.setOperator(questiondata);

                    String question_answer1 = "" + localCursor.getColumnIndex("Total");

                    String questionanswer1 = localCursor.getString(Integer.parseInt(question_answer1));

                    localQuestion.setTotal(questionanswer1);


                    String question_answer2 = "" + localCursor.getColumnIndex("Option1");

                    String questionanswer2 = localCursor.getString(Integer.parseInt(question_answer2));

                    localQuestion.setOption1(questionanswer2);

                    String question_answer3 = "" + localCursor.getColumnIndex("Option2");

                    String questionanswer3 = localCursor.getString(Integer.parseInt(question_answer3));

                    localQuestion.setOption2(questionanswer3);

                    String question_answer4 = "" + localCursor.getColumnIndex("Option3");

                    String questionanswer4 = localCursor.getString(Integer.parseInt(question_answer4));

                    localQuestion.setOption3(questionanswer4);


                    String question_answer5 = "" + localCursor.getColumnIndex("Option4");

                    String questionanswer5 = localCursor.getString(Integer.parseInt(question_answer5));

                    localQuestion.setOption4(questionanswer5);

                    String question_answer6 = "" + localCursor.getColumnIndex("Answer");

                    String questionanswer6 = localCursor.getString(Integer.parseInt(question_answer6));

                    localQuestion.setAnswer(questionanswer6);
                    localArrayList.add(localQuestion);
                } while (localCursor.moveToNext());
            }
            localCursor.close();
            database.close();
            return localArrayList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Subtraction rows for questionId, or an empty list when none matches. Any
     * exception, a failed open included, gives null.
     */
    public ArrayList<Question> getSubtractionQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            openDatabase();
            String sql = "SELECT * FROM Subtraction WHERE id =?";
            String str = sql;
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            Log.e("cursor count riddles", String.valueOf(localCursor.getCount()));
            // Closes the handle and returns early when the count is zero or the cursor cannot move
            // to its first row.
            if ((localCursor == null) || (localCursor.getCount() <= 0) || (!localCursor.moveToFirst())) {
                localCursor.close();
                database.close();
                return localArrayList;
            }
            do {
                Question localQuestion = new Question();
                String num1 = "" + localCursor.getColumnIndex("Number1");
                String num11 = localCursor.getString(Integer.parseInt(num1));
                localQuestion.setNumber1(num11);

                String num2 = "" + localCursor.getColumnIndex("Number2");

                String num21 = localCursor.getString(Integer.parseInt(num2));

                localQuestion.setNumber2(num21);

                String opreator = "" + localCursor.getColumnIndex("Opreator");

                String opreator1 = localCursor.getString(Integer.parseInt(opreator));

                localQuestion.setOperator(opreator1);

                String total = "" + localCursor.getColumnIndex("Total");

                String total1 = localCursor.getString(Integer.parseInt(total));

                localQuestion.setTotal(total1);


                String option1 = "" + localCursor.getColumnIndex("Option1");

                String option11 = localCursor.getString(Integer.parseInt(option1));

                localQuestion.setOption1(option11);

                String option2 = "" + localCursor.getColumnIndex("Option2");

                String option21 = localCursor.getString(Integer.parseInt(option2));

                localQuestion.setOption2(option21);

                String option3 = "" + localCursor.getColumnIndex("Option3");

                String option31 = localCursor.getString(Integer.parseInt(option3));

                localQuestion.setOption3(option31);


                String option4 = "" + localCursor.getColumnIndex("Option4");

                String option41 = localCursor.getString(Integer.parseInt(option4));

                localQuestion.setOption4(option41);

                String answer = "" + localCursor.getColumnIndex("Answer");

                String answer1 = localCursor.getString(Integer.parseInt(answer));

                localQuestion.setAnswer(answer1);
                // Each row adds one Question, so several rows sharing the id give several entries
                // in cursor order.
                localArrayList.add(localQuestion);
            } while (localCursor.moveToNext());

            localCursor.close();
            database.close();
            return localArrayList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * getWritableDatabase returns the helper's open connection if it has one; otherwise it opens
     * one, creating the file and calling onCreate if none exists. Returns this so calls can be
     * chained.
     */
    public QuestionDatabase openDatabase() {
        database = openHelper.getWritableDatabase();
        return this;
    }

    /**
     * Opens the file "hindi_database.sql" at version 1 in the app's default database location.
     */
    public static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context) {
            super(context, "hindi_database.sql", null, 1);
        }

        /**
         * Empty, so a newly created file has no tables, and every getter's query on it fails and
         * returns null.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Delegates to onCreate, which does nothing, so an upgrade leaves the schema as
            // stored.
            onCreate(db);
        }
    }
}
