import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

/** Rewrites a support-library AAR (args[0]) into its AndroidX form (args[1]) with Google's Jetifier. */
public class Jetify {
  public static void main(String[] args) {
    Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null,
            TimestampsPolicy.Companion.getKEEP_PREVIOUS())
        .transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
  }
}
