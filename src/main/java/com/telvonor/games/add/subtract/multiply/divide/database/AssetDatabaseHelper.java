/*
 * Copies a bundled SQLite file from the app's assets to a path under a directory the caller
 * chooses, then reads question rows from it by id. The file is copied only when nothing exists at
 * that path, so createIfMissing has to run before any getter can open the file. Each getter opens
 * its own connection straight from databasePath rather than through the SQLiteOpenHelper base
 * class. It selects every row of one table (Addition, MathQuestion, Division, Multiplication or
 * Subtraction) whose id matches, maps the same nine columns of each row into a Question, and
 * closes the cursor and the connection before it returns. The getters differ mainly in what they
 * return when no row matches or a step fails.
 */
package com.telvonor.games.add.subtract.multiply.divide.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.telvonor.games.add.subtract.multiply.divide.model.Question;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Extends SQLiteOpenHelper with the file name "hindi_database.sql" and version 1. No method in
 * this class calls getReadableDatabase or getWritableDatabase, so onCreate and onUpgrade run only
 * if code outside the class asks the helper for a database.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only to reach the app's assets when copying.
     */
    private final Context context;
    /**
     * Absolute file path, built once in the constructor. The copy and every getter use this path,
     * not the location the base helper would pick for its own database.
     */
    private String databasePath;

    /**
     * directory is the folder that holds the file: "dir" gives the path
     * "dir/hindi_database.sql". That directory must already exist for the copy to succeed.
     */
    public AssetDatabaseHelper(Context context, String directory) {
        // A null factory gives the platform's default cursors; name and version matter only if the
        // base helper is asked to open the database.
        super(context, "hindi_database.sql", null, 1);
        this.context = context;
        // The separator is always inserted, so a directory ending in "/" yields
        // "dir//hindi_database.sql". The file system reads that as the same path.
        this.databasePath = new StringBuffer(directory).append("/").append("hindi_database.sql").toString();
    }

    /**
     * Copies the asset only when no file is at the path. A file already there, whatever its
     * contents, is never replaced. A failed copy is logged and its partial file removed, so the
     * next call copies again; callers get no signal.
     */
    public void createIfMissing() throws IOException {
        // Anything at the path counts as present, a directory included, and then no copy is made.
        if (databaseExists()) {
            Log.d("DBHelper", "Database exists.");
        } else {
            try {
                copyFromAssets();
            } catch (IOException e) {
                Log.e("DBHelper", e.getMessage());
                // FileOutputStream creates the output file before the asset is opened, so even a
                // missing asset leaves an empty file behind; deleting it here keeps the next call
                // from mistaking it for a finished copy.
                new File(databasePath).delete();
            }
        }
    }

    /**
     * Returns File.exists for databasePath. A missing file gives false from that call itself, with
     * no exception needed.
     */
    private boolean databaseExists() {
        boolean exists = false;

        try {
            File file = new File(databasePath);
            exists = file.exists();
        } catch (SQLiteException ex) {
            // database doesn't exist yet.
            Log.d("DBHelper", ex.getMessage());
        }

        return exists;
    }

    /**
     * Streams the asset "database/hindi_database.sql" into databasePath, truncating anything
     * already written there. Try-with-resources closes the asset stream first and the file stream
     * second, even when a read or write throws. The exception then passes on to createIfMissing.
     */
    private void copyFromAssets() throws IOException {
        try (OutputStream outputStream = new FileOutputStream(databasePath);
             InputStream inputStream = context.getAssets().open("database/hindi_database.sql")) {
            byte[] buffer = new byte[1024];

            int length;
            // read returns -1 at the end of the asset and, with a non-empty buffer, never returns
            // 0, so the loop stops only at the end of the stream. A 2500-byte asset is written as
            // 1024, 1024 and then 452 bytes.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only if the base helper creates a new database file. It adds no tables, so the
        // schema the getters query comes entirely from the copied asset.
        Log.d("DBHelper", "onCreate");
    }

    /**
     * Left empty. At version 1 there is nothing to migrate, and the copied file is used exactly as
     * stored.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Collects every Addition row whose id equals questionId. There is no catch, so a missing
     * file, a missing table or a failed column read throws to the caller. No matching row gives an
     * empty list.
     */
    public ArrayList<Question> getAdditionQuestions(String questionId) {
        // The flags lack CREATE_IF_NECESSARY, so this throws if createIfMissing has not placed the
        // file yet, instead of making an empty database.
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        String query = "SELECT * FROM Addition WHERE id =?";
        // String.valueOf turns a null questionId into the text "null", which is bound as the id.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(questionId)});

        ArrayList<Question> questions = new ArrayList<Question>();

        // moveToFirst runs only after getCount() is above zero. With zero rows the else branch
        // still closes both handles, and the empty list is returned.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
            do {
                Question question = new Question();

                // getColumnIndex gives the column's position, or -1 if the column is absent. The
                // detour through "" + and Integer.parseInt returns the same int (2 becomes "2" and
                // then 2 again), so -1 reaches getString unchanged.
                String num1 = "" + cursor.getColumnIndex("Number1");

                String num11 = cursor.getString(Integer.parseInt(num1));

                question.setNumber1(num11);

                String num2 = "" + cursor.getColumnIndex("Number2");

                String num21 = cursor.getString(Integer.parseInt(num2));

                question.setNumber2(num21);

                // The name "Opreator" must match the stored column exactly as spelled; its value
                // is passed to setOperator.
                String opreator = "" + cursor.getColumnIndex("Opreator");

                String opreator1 = cursor.getString(Integer.parseInt(opreator));

                question.setOperator(opreator1);

                String total = "" + cursor.getColumnIndex("Total");

                String total1 = cursor.getString(Integer.parseInt(total));

                question.setTotal(total1);


                String option1 = "" + cursor.getColumnIndex("Option1");

                String option11 = cursor.getString(Integer.parseInt(option1));

                question.setOption1(option11);

                String option2 = "" + cursor.getColumnIndex("Option2");

                String option21 = cursor.getString(Integer.parseInt(option2));

                question.setOption2(option21);

                String option3 = "" + cursor.getColumnIndex("Option3");

                String option31 = cursor.getString(Integer.parseInt(option3));

                question.setOption3(option31);


                String option4 = "" + cursor.getColumnIndex("Option4");

                String option41 = cursor.getString(Integer.parseInt(option4));

                question.setOption4(option41);

                String answer = "" + cursor.getColumnIndex("Answer");

                String answer1 = cursor.getString(Integer.parseInt(answer));

                question.setAnswer(answer1);
                // One Question is added per row, in cursor order, so several rows sharing the id
                // give several entries.
                questions.add(question);

            }
            while (cursor.moveToNext());

            cursor.close();
            database.close();
        } else {
            cursor.close();
            database.close();
        }

        return questions;
    }

    /**
     * Same row mapping as the other getters, over MathQuestion. Callers get null in two cases:
     * when no row matches, and when any exception occurs, including a failed open of a missing
     * file. A list comes back only when at least one row matched.
     */
    public ArrayList<Question> getMathQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

            String sql = "SELECT * FROM MathQuestion WHERE id =?";
            String str = sql;
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            Log.e("cursor count riddles", String.valueOf(localCursor.getCount()));
            // Zero rows return null here, not the empty list that the Addition, Division,
            // Multiplication and Subtraction getters return.
            if ((localCursor == null) || (localCursor.getCount() <= 0)) {
                localCursor.close();
                database.close();
                return null;
            }
            if (localCursor.moveToFirst()) {
                do {
                    Question localQuestion = new Question();
                    // Despite the variable names, these are the same nine columns the other
                    // getters read, each looked up by name and then read as text.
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
                    // Rows are appended in cursor order. Nothing removes duplicates or checks that
                    // Answer equals one of the four options.
                    localArrayList.add(localQuestion);
                } while (localCursor.moveToNext());
            }
            localCursor.close();
            database.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return localArrayList;
    }


    /**
     * Returns the Division rows for questionId. No match gives an empty list. Any exception gives
     * null, including a failed open, a missing table or a missing column.
     */
    public ArrayList<Question> getDivisionQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

            String sql = "SELECT * FROM Division WHERE id =?";
            String str = sql;
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            // The && chain short-circuits, so moveToFirst runs only when getCount() is above zero.
            // Otherwise control falls to the else branch below.
            if ((localCursor != null && localCursor.getCount() > 0) && (localCursor.moveToFirst())) {

            do {
                Question localQuestion = new Question();
                String num1 = "" + localCursor.getColumnIndex("Number1");
                String num11 = localCursor.getString(Integer.parseInt((num1)));
                localQuestion.setNumber1(num11);
                String num2 = "" + localCursor.getColumnIndex("Number2");
                String num21 = localCursor.getString(Integer.parseInt(num2));
                localQuestion.setNumber2(num21);
                String opreator = "" + localCursor.getColumnIndex("Opreator");
                String opreator1 = localCursor.getString(Integer.parseInt((opreator)));
                localQuestion.setOperator(opreator1);
                String total = "" + localCursor.getColumnIndex("Total");
                String total1 = localCursor.getString(Integer.parseInt((total)));
                localQuestion.setTotal(total1);
                String option1 = "" + localCursor.getColumnIndex("Option1");
                String option11 = localCursor.getString(Integer.parseInt((option1)));
                localQuestion.setOption1(option11);
                String option2 = "" + localCursor.getColumnIndex("Option2");
                String option21 = localCursor.getString(Integer.parseInt((option2)));
                localQuestion.setOption2(option21);
                String option3 = "" + localCursor.getColumnIndex("Option3");
                String option31 = localCursor.getString(Integer.parseInt((option3)));
                localQuestion.setOption3(option31);
                String option4 = "" + localCursor.getColumnIndex("Option4");
                String option41 = localCursor.getString(Integer.parseInt((option4)));
                localQuestion.setOption4(option41);
                String answer = "" + localCursor.getColumnIndex("Answer");
                String answer1 = localCursor.getString(Integer.parseInt((answer)));
                localQuestion.setAnswer(answer1);
                localArrayList.add(localQuestion);
            } while (localCursor.moveToNext());

            localCursor.close();
            database.close();
            }

            else
            {
                // The no-match path closes both handles and returns the list, still empty.
                localCursor.close();
                database.close();
                return localArrayList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return localArrayList;
    }


    /**
     * Same contract as getDivisionQuestions, over the Multiplication table: an empty list when no
     * row matches, null on any exception.
     */
    public ArrayList<Question> getMultiplicationQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        try {
            SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

            String sql = "SELECT * FROM Multiplication WHERE id =?";
            String str = sql;
            Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
            Log.e("cursor count", String.valueOf(localCursor.getCount()));
            // moveToFirst runs only after a positive count, so the do-while body always starts on
            // a real row.
            if ((localCursor != null && localCursor.getCount() > 0) && (localCursor.moveToFirst())) {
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
                String total1 = localCursor.getString(Integer.parseInt((total)));
                localQuestion.setTotal(total1);
                String option1 = "" + localCursor.getColumnIndex("Option1");
                String option11 = localCursor.getString(Integer.parseInt((option1)));
                localQuestion.setOption1(option11);
                String option2 = "" + localCursor.getColumnIndex("Option2");
                String option21 = localCursor.getString(Integer.parseInt((option2)));
                localQuestion.setOption2(option21);
                String option3 = "" + localCursor.getColumnIndex("Option3");
                String option31 = localCursor.getString(Integer.parseInt((option3)));
                localQuestion.setOption3(option31);
                String option4 = "" + localCursor.getColumnIndex("Option4");
                String option41 = localCursor.getString(Integer.parseInt((option4)));
                localQuestion.setOption4(option41);
                String answer = "" + localCursor.getColumnIndex("Answer");
                String answer1 = localCursor.getString(Integer.parseInt((answer)));
                localQuestion.setAnswer(answer1);
                // Each row adds one Question; the list order follows the order in which the cursor
                // returns rows.
                localArrayList.add(localQuestion);
            } while (localCursor.moveToNext());

            localCursor.close();
            database.close();
          }
            else
            {
                localCursor.close();
                database.close();
                return localArrayList;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        return localArrayList;
    }

    /**
     * Here the connection opens before the try, so a failed open throws to the caller. Failures
     * during the query or the mapping are caught and return null. No matching row gives an empty
     * list.
     */
    public ArrayList<Question> getSubtractionQuestions(String questionId) {
        ArrayList<Question> localArrayList = new ArrayList<Question>();
        SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);

        try {
        String sql = "SELECT * FROM Subtraction WHERE id =?";
        String str = sql;
        Cursor localCursor = database.rawQuery(str, new String[]{String.valueOf(questionId)});
        Log.e("cursor count riddles", String.valueOf(localCursor.getCount()));

        // A positive count plus a successful moveToFirst is needed before mapping; any other
        // result takes the else branch.
        if ((localCursor != null && localCursor.getCount() > 0) && (localCursor.moveToFirst())) {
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
            localArrayList.add(localQuestion);
        } while (localCursor.moveToNext());

        localCursor.close();
        database.close();
      }
        else
      {
          localCursor.close();
          database.close();
          // Returns the still-empty list when Subtraction has no row with this id.
          return localArrayList;
      }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        // Reached only after the loop has mapped every matching row and both handles have been
        // closed.
        return localArrayList;
    }


}
