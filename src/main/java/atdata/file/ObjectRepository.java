/*
 * Stores and loads single Java-serialized objects as files in the app's cache directory, keyed by
 * file name. saveObject writes with ObjectOutputStream and swallows every failure, while
 * readObject opens the same path and passes any I/O, stream or class-lookup error up to the
 * caller.
 */
package atdata.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public final class ObjectRepository {

	public static void saveObject(Context ctx, Object object, String fileName) {
		
		ObjectOutputStream os = null;
		
		try {
			
			File cacheDir = ctx.getCacheDir();
			
			// The cache directory is created when absent so the FileOutputStream below can open a
			// file inside it.
			if(!cacheDir.exists()){
				cacheDir.mkdirs();
			}
			
			os = new ObjectOutputStream(new FileOutputStream(ctx.getCacheDir() + "/" + fileName));
			os.writeObject(object);
			os.flush();

		} catch (Exception e) {
		} finally {
			try {
				if (os != null)
					os.close();
			} catch (Exception e) {
			}
		}
	}

	public static Object readObject(Context ctx, String fileName) throws StreamCorruptedException, FileNotFoundException, IOException, ClassNotFoundException{
		ObjectInputStream is;
		Object object; 
		// The raw stream is closed in the finally block even when ObjectInputStream construction
		// or readObject throws.
		FileInputStream in = new FileInputStream(ctx.getCacheDir() + "/" + fileName);
		try {
			is = new ObjectInputStream(in);
			object = is.readObject();
			is.close();
		} finally {
			in.close();
		}
		return object;
	}
}
