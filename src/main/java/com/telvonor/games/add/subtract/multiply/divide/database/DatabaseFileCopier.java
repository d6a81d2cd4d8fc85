package com.telvonor.games.add.subtract.multiply.divide.database;

import com.telvonor.games.add.subtract.multiply.divide.Splash_screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseFileCopier {

    /**
     * Copies Splash_screen.databaseStream to the given path and closes it on success. Any exception,
     * a null stream included, is swallowed, so callers cannot tell whether the copy happened.
     */
    public static void copyDatabase(File outFileName) {
        try {

            OutputStream myOutput = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            InputStream myInput = Splash_screen.databaseStream;
            int length;
            //copy 1K bytes at a time
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            //Close the streams

            myInput.close();
            myOutput.flush();
            myOutput.close();
        } catch (Exception e) {
        }
    }
}
