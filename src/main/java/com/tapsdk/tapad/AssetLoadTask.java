/*
 * Loads a Lottie composition from an app asset synchronously as a Callable result. Paths ending in
 * .zip are read as a zipped animation and any other path as JSON, both cached under "asset_" plus
 * the path. An IOException from opening the asset is returned inside a LottieResult rather than
 * thrown.
 */
package com.tapsdk.tapad;

import android.content.Context;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

public final class AssetLoadTask implements Callable {

	public final Context context;
	public final String assetPath;

	public AssetLoadTask(Context context, String assetPath) {
		this.context = context;
		this.assetPath = assetPath;
	}

	@Override
	public Object call() {
		try {
			String assetName = "asset_" + assetPath;
			// The suffix check is case-sensitive, so ".ZIP" takes the JSON path.
			if (assetPath.endsWith(".zip")) {
				final ZipInputStream inputStream = new ZipInputStream(context.getAssets().open(assetPath));
				try {
					return LottieCompositionFactory.fromZipStreamSync(inputStream, assetName);
				} finally {
					// Close quietly, but let runtime exceptions through
					try {
						inputStream.close();
					} catch (final RuntimeException exception) {
						throw exception;
					} catch (final Exception ignored) {
					}
				}
			} else {
				final InputStream inputStream = context.getAssets().open(assetPath);
				return LottieCompositionFactory.fromJsonInputStreamSync(inputStream, assetName, true);
			}
		} catch (final IOException e) {
			return new LottieResult<>(e);
		}
	}
}
