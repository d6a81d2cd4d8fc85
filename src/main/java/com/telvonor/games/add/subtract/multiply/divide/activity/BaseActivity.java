/*
 * Empty subclass of AppCompatActivity; it adds no behavior of its own.
 */
package com.telvonor.games.add.subtract.multiply.divide.activity;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
