package com.quavator.motuonews.activity;

/** The web screen that the X5 engine served; without that engine it is the plain one. */
public class X5WebviewActivity extends WebviewActivity {
}
