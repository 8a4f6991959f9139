// Rewrites the old support-library references of the given AARs to androidx (Jetifier's
// default mapping). Usage: java -cp <jetifier jars> Jetify.java OUT_DIR IN.aar...
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        // args[0] is the output folder; mkdirs also makes missing parents, and its result is not
        // checked, so an existing folder is fine.
        File out = new File(args[0]);
        out.mkdirs();
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            File in = new File(args[i]);
            // Each input maps to a file with the same name placed directly in the output folder.
            files.add(new FileMapping(in, new File(out, in.getName())));
        }
        // The processor is built from the default config with the flags false and the extra
        // arguments null, and then rewrites every mapping in one transform call.
        Processor.Companion.createProcessor(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, null, null).transform(files, false);
    }
}
