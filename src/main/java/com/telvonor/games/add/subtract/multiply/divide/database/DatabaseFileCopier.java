package com.telvonor.games.add.subtract.multiply.divide.database;

import com.telvonor.games.add.subtract.multiply.divide.Splash_screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseFileCopier {

    /**
     * Copies Splash_screen.databaseStream to the given path and closes both streams. Any exception,
     * a null stream included, is logged and the partial file removed, so the next start copies
     * again; callers cannot tell whether the copy happened.
     */
    public static void copyDatabase(File outFile) {
        try (OutputStream myOutput = new FileOutputStream(outFile);
             InputStream myInput = Splash_screen.databaseStream) {

            byte[] buffer = new byte[1024];
            int length;
            //copy 1K bytes at a time
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } catch (Exception e) {
            e.printStackTrace();
            outFile.delete();
        }
    }
}
