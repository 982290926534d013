/*
 * Applies the java plugin, creates the javaExtension and points the main and test sources and
 * every JavaCompile release at the extension's values. Values assigned in the build script after
 * apply still take effect, as the test shows.
 */
import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.api.tasks.compile.JavaCompile;

/**
 * Applies the java plugin, creates the javaExtension and hands its values on to the Java build.
 */
public class JavaExtensionPlugin implements Plugin<Project> {

    @Override
    public void apply(final Project project) {
        // Must come first: the SourceSetContainer looked up below exists only once the java plugin
        // is applied.
        project.getPluginManager().apply("java");
        final JavaExtension extension =
                project.getExtensions().create("javaExtension", JavaExtension.class, project.getObjects());
        final SourceSetContainer sourceSets = project.getExtensions().getByType(SourceSetContainer.class);
        sourceSets.getByName("main").getJava().srcDir(extension.getGeneratedSourceFolders());
        sourceSets.getByName("test").getJava().srcDir(extension.getExtraTestSourceFolders());
        // configureEach also reaches compile tasks created later, such as compileTestJava.
        project.getTasks().withType(JavaCompile.class)
                .configureEach(task -> task.getOptions().getRelease().set(extension.getJavaVersion()));
    }
}
