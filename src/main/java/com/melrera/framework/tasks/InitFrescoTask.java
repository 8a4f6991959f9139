/*
 * Initializes Fresco at startup with the application context and downsampling turned on, so large
 * images are decoded at a reduced size rather than at full resolution.
 */
package com.melrera.framework.tasks;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.melrera.framework.launchstarter.task.Task;
import com.melrera.miaoliao.App;

public class InitFrescoTask extends Task {
    @Override
    public void run() {
        ImagePipelineConfig frescoConfig = ImagePipelineConfig.newBuilder(App.getAppContext())
            .setDownsampleEnabled(true)//节约内存
            .build();

        Fresco.initialize(App.getAppContext(), frescoConfig);
    }
}
