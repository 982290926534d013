// Does Gradle's part only: runs the build.gradle in the folder args[0] on a ProjectBuilder project.
import java.io.File;
import java.util.Map;

import org.gradle.testfixtures.ProjectBuilder;

public class Example {

    public static void main(final String[] args) {
        // The map is Project.apply's named options, so "from" gives the script path, resolved
        // against args[0].
        ProjectBuilder.builder().withProjectDir(new File(args[0])).build().apply(Map.of("from", "build.gradle"));
        // Exits with status 0 only after apply returns; an exception from apply propagates out of
        // main instead.
        System.exit(0);
    }
}
