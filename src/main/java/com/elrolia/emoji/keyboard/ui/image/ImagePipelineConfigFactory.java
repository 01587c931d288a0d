/*
 * Returns Fresco's default ImagePipelineConfig for the given context, with no custom settings.
 */
package com.elrolia.emoji.keyboard.ui.image;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * The image pipeline configuration that Fresco starts with.
 */
public class ImagePipelineConfigFactory {
    public static ImagePipelineConfig getConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context).build();
    }
}
