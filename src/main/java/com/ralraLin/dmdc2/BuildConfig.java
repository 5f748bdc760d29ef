package com.ralraLin.dmdc2;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
