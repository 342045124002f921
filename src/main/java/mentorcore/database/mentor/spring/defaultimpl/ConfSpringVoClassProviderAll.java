/*
 * Scans the classpath under PACKAGE_VO and its subpackages for classes annotated with
 * javax.persistence.Entity and loads each one, giving ConfHibernate the full list when no other
 * provider is set.
 */
package mentorcore.database.mentor.spring.defaultimpl;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;

import mentorcore.database.mentor.spring.ConfSpringVoClassProvider;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;

/**
 * Every entity class of com.touchcomp.basementor.model.vo, found on the classpath.
 */
public class ConfSpringVoClassProviderAll implements ConfSpringVoClassProvider {

    public static final String PACKAGE_VO = "com.touchcomp.basementor.model.vo";

    @Override
    public Class[] getVOClasses() {
        // With the default filters off, only the Entity include filter below selects classes.
        ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false);
        scanner.addIncludeFilter(new AnnotationTypeFilter(Entity.class));
        List<Class> classes = new ArrayList<Class>();
        for (BeanDefinition def : scanner.findCandidateComponents(PACKAGE_VO)) {
            // Each name is resolved with this class's own loader, so the entity classes must be
            // visible to it.
            classes.add(ClassUtils.resolveClassName(def.getBeanClassName(), getClass().getClassLoader()));
        }
        return classes.toArray(new Class[0]);
    }
}
