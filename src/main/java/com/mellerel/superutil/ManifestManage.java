package com.mellerel.superutil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the application's manifest meta-data.
 */
public class ManifestManage
{
	private final Bundle metaData;

	private ManifestManage(Bundle metaData)
	{
		this.metaData = metaData;
	}

	public static ManifestManage init(Context context)
	{
		try
		{
			return new ManifestManage(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The meta-data value as a string; a number given there comes back as its text.
	 */
	public String meta_data(String name)
	{
		return String.valueOf(metaData.get(name));
	}
}
