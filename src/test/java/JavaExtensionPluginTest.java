/*
 * Checks through Gradle's Groovy DSL that javaExtension values reach the Java build, on a fresh
 * ProjectBuilder project with the plugin applied in the constructor. One test checks the defaults,
 * reassigns them and checks again; the other checks metaclass lookup.
 */
import static org.junit.Assert.assertEquals;

import groovy.util.Eval;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.Project;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.Test;

public class JavaExtensionPluginTest {

    private final Project project = ProjectBuilder.builder().build();

    public JavaExtensionPluginTest() {
        this.project.getPluginManager().apply("java-extension");
    }

    private Object get(final String expression) {
        // Binds the project as x, so "compileJava" resolves to that task as in a build script.
        return Eval.x(this.project, "x." + expression);
    }

    @Test
    public void valuesReachTheJavaBuild() {
        assertEquals(true, get("sourceSets.main.java.srcDirs.contains(x.file('src/gen/java'))"));
        assertEquals(true, get("sourceSets.test.java.srcDirs.contains(x.file('src/test/generated'))"));
        assertEquals(11, get("compileJava.options.release.get()"));
        get("javaExtension { generatedSourceFolders = ['gen']; extraTestSourceFolders = []; javaVersion = 17 }");
        // Exact sets: the assigned lists replace the defaults src/gen/java and src/test/generated.
        assertEquals(this.project.files("src/main/java", "gen").getFiles(), get("sourceSets.main.java.srcDirs"));
        assertEquals(this.project.files("src/test/java").getFiles(), get("sourceSets.test.java.srcDirs"));
        assertEquals(17, get("compileTestJava.options.release.get()"));
    }

    @Test
    public void metaClassResolvesAgainAfterNull() {
        final JavaExtension extension = (JavaExtension) get("javaExtension");
        // A null metaclass must fall back to the class's registered one.
        extension.setMetaClass(null);
        assertEquals(InvokerHelper.getMetaClass(extension.getClass()), extension.getMetaClass());
    }
}
