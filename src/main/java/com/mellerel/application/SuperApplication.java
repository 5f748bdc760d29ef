package com.mellerel.application;

import android.app.Application;

/**
 * The application base of the SDK; the game's application extends it.
 */
public class SuperApplication extends Application
{
}
