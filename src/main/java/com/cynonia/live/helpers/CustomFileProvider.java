/*
 * Subclasses FileProvider unchanged, so every behaviour comes from the inherited library class.
 */
package com.cynonia.live.helpers;

import androidx.core.content.FileProvider;

public class CustomFileProvider extends FileProvider {
    public CustomFileProvider() {
    }
}
