/*
 * Reuses FileProvider unchanged under a separate class name for the update module.
 */
package com.galleza.common.appupdate.utils;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
    // An empty provider.
}
