/*
 * Gradle extension holding build settings that scripts can configure later: two lists of folder
 * paths and a Java version, each created through the ObjectFactory and given a convention default
 * used while no value has been set. It implements GroovyObject so Groovy build scripts can
 * dispatch on it, caching its MetaClass on first request.
 */
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.transform.Internal;

import java.beans.Transient;
import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.model.ObjectFactory;
import org.gradle.api.provider.ListProperty;
import org.gradle.api.provider.Property;

public class JavaExtension implements GroovyObject {

    /**
     * Source folders holding generated code.
     */
    private final ListProperty<String> generatedSourceFolders;

    /**
     * Extra test source folders.
     */
    private final ListProperty<String> extraTestSourceFolders;

    /**
     * Language version setting, defaulted by convention to 11 in the constructor.
     */
    private final Property<Integer> javaVersion;

    /**
     * Transient keeps it out of Java serialization; getMetaClass rebuilds it on demand.
     */
    private transient MetaClass metaClass;

    public JavaExtension(final ObjectFactory objects) {
        this.generatedSourceFolders = objects.listProperty(String.class);
        this.extraTestSourceFolders = objects.listProperty(String.class);
        this.javaVersion = objects.property(Integer.class);

        // Conventions act only as defaults; calling set on a property replaces them.
        this.generatedSourceFolders.convention(List.of("src/gen/java", "src/generated/java"));
        this.extraTestSourceFolders.convention(List.of("src/test/generated"));
        this.javaVersion.convention(11);
    }

    @Override
    @Internal
    @Transient
    public MetaClass getMetaClass() {
        // Resolved lazily from the Groovy registry for the runtime class
        if (this.metaClass == null) {
            this.metaClass = InvokerHelper.getMetaClass(getClass());
        }
        return this.metaClass;
    }

    @Override
    @Internal
    public void setMetaClass(final MetaClass metaClass) {
        // Passing null clears the cache, so the next getMetaClass looks it up again.
        this.metaClass = metaClass;
    }

    /**
     * Source folder used for generated code.
     */
    public final ListProperty<String> getGeneratedSourceFolders() {
        // Returns the live property, so callers configure it in place because the field itself is
        // final.
        return this.generatedSourceFolders;
    }

    public final ListProperty<String> getExtraTestSourceFolders() {
        return this.extraTestSourceFolders;
    }


    /**
     * Java version to use.
     *
     * @return the java version to use.
     */
    public final Property<Integer> getJavaVersion() {
        return this.javaVersion;
    }
}
