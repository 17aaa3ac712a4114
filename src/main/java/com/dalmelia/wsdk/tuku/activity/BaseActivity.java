package com.dalmelia.wsdk.tuku.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's native screens.
 */
public class BaseActivity extends AppCompatActivity {
}
