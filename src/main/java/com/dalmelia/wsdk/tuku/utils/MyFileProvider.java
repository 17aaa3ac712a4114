/*
 * Inherits all FileProvider behavior unchanged under its own class name.
 */
package com.dalmelia.wsdk.tuku.utils;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
