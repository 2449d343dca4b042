package com.dalnoren.consequenceofsound.diskcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.dalnoren.consequenceofsound.utils.Utils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The app's image loader: Volley's ImageLoader over RequestManager's queue, backed by a disk LRU
 * cache, so an image fetched once is read from disk afterwards.
 */
public class ImageCacheManager {

	private static ImageCacheManager mInstance;

	private ImageLoader mImageLoader;

	public static ImageCacheManager getInstance() {
		if (mInstance == null) {
			mInstance = new ImageCacheManager();
		}
		return mInstance;
	}

	/**
	 * Opens a disk cache of cacheSize bytes in the folder uniqueName under the app's cache folder,
	 * storing bitmaps in compressFormat at quality.
	 */
	public void init(Context context, String uniqueName, int cacheSize, CompressFormat compressFormat, int quality) {
		mImageLoader = new ImageLoader(RequestManager.getRequestQueue(),
				new DiskLruImageCache(getDiskCacheDir(context, uniqueName), cacheSize, compressFormat, quality));
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * The external cache folder when external storage is mounted or built in, else the internal
	 * one.
	 */
	private static File getDiskCacheDir(Context context, String uniqueName) {
		final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Utils.isExternalStorageRemovable()
				? Utils.getExternalCacheDir(context).getPath() : context.getCacheDir().getPath();
		return new File(cachePath + File.separator + uniqueName);
	}

	static class DiskLruImageCache implements ImageLoader.ImageCache {
		private final CompressFormat mCompressFormat;
		private final int mQuality;
		private DiskLruCache mDiskCache;

		DiskLruImageCache(File directory, int cacheSize, CompressFormat compressFormat, int quality) {
			mCompressFormat = compressFormat;
			mQuality = quality;
			try {
				mDiskCache = DiskLruCache.open(directory, 1, 1, cacheSize);
			} catch (IOException e) {
				Log.e("NewsApp", "Image disk cache not opened", e);
			}
		}

		/**
		 * DiskLruCache keys allow only [a-z0-9_-], so the url's hash stands for it.
		 */
		private static String key(String url) {
			return String.valueOf(url.hashCode());
		}

		@Override
		public Bitmap getBitmap(String url) {
			if (mDiskCache == null) {
				return null;
			}
			try (DiskLruCache.Snapshot snapshot = mDiskCache.get(key(url))) {
				return snapshot == null ? null : BitmapFactory.decodeStream(snapshot.getInputStream(0));
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			if (mDiskCache == null) {
				return;
			}
			try {
				DiskLruCache.Editor editor = mDiskCache.edit(key(url));
				if (editor == null) {
					return;
				}
				boolean written;
				try (OutputStream out = new BufferedOutputStream(editor.newOutputStream(0), Utils.IO_BUFFER_SIZE)) {
					written = bitmap.compress(mCompressFormat, mQuality, out);
				}
				if (written) {
					editor.commit();
					mDiskCache.flush();
				} else {
					editor.abort();
				}
			} catch (IOException e) {
				Log.e("NewsApp", "Image not written to the disk cache", e);
			}
		}
	}
}
