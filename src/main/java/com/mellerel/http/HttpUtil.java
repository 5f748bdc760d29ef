package com.mellerel.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HttpUtil
{
	/**
	 * The text as a stream in the charset; a null charset means UTF-8.
	 */
	public static InputStream toStream(String text, String charset)
	{
		return new ByteArrayInputStream(text.getBytes(charsetOf(charset)));
	}

	/**
	 * Reads the stream whole, so it can be handed on after its connection is gone.
	 */
	public static InputStream toStream(InputStream in, String charset) throws IOException
	{
		return toStream(toString(in, charset), charset);
	}

	public static String toString(InputStream in, String charset) throws IOException
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		for (int n; (n = in.read(buffer)) != -1;)
		{
			out.write(buffer, 0, n);
		}
		in.close();
		return new String(out.toByteArray(), charsetOf(charset));
	}

	private static Charset charsetOf(String charset)
	{
		return charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
	}
}
