/*
 * Rebuilds the stored search definitions for annotated classes. It scans a package directory on
 * the classpath and loads every class file in it, recursing into subdirectories. It keeps the
 * classes that carry QueryClassFinder or have a public method with QueryFieldsFinder. For each one
 * it fetches the SearchClass for that class, or creates a new one, and replaces its fields with
 * one entry per QueryFieldFinder found on bean getters. It sorts those fields by name and saves
 * the SearchClass. The Hibernate session factory is built first because both the lookup and the
 * save go through the data layer.
 */
package mentor.others;

import com.touchcomp.basementor.model.vo.SearchClass;
import com.touchcomp.basementor.model.vo.SearchClassField;

import contatocore.anotations.queryfieldfinder.QueryClassFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldFinder;
import contatocore.anotations.queryfieldfinder.QueryFieldsFinder;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.spring.ConfHibernate;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ReloadBaseSearchWithAnnotations {

    /**
     * Package names use this separator; it is swapped for DIR_SEPARATOR to form a classpath
     * resource path.
     */
    private static final char PKG_SEPARATOR = '.';
    /**
     * Directory separator within a package
     */
    private static final char DIR_SEPARATOR = '/';
    /**
     * Suffix for Java class files
     */
    private static final String CLASS_FILE_SUFFIX = ".class";
    /**
     * Error message when a bad package is specified
     */
    private static final String BAD_PACKAGE_ERROR = "Unable to get resources from path '%s'. Are you sure the package '%s' exists?";

    /**
     * Rebuilds the stored search definitions of the annotated classes of a package (args[0], the
     * entities by default) on the database of the settings.
     */
    public static void main(String[] args) {
        String scannedPackage = args.length > 0 ? args[0] : "com.touchcomp.basementor.model.vo";
        try {
            // Must run before any lookup or save; the returned factory itself is not kept.
            new ConfHibernate().sessionFactory();
            for (Class<?> clazz : find(scannedPackage)) {
                if (isAnnotated(clazz)) {
                    accessAndSave(clazz);
                }
            }
        } catch (Exception ex) {
            // Any exception thrown by the scan or by one class ends the run for all remaining
            // classes, and is only logged.
            Logger.getLogger(ReloadBaseSearchWithAnnotations.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private static List<Class<?>> find(String scannedPackage) throws Exception {
        // For example, "a.b" becomes the resource path "a/b".
        String scannedPath = scannedPackage.replace(PKG_SEPARATOR, DIR_SEPARATOR);
        URL scannedUrl = Thread.currentThread().getContextClassLoader().getResource(scannedPath);
        if (scannedUrl == null) {
            throw new IllegalArgumentException(String.format(BAD_PACKAGE_ERROR, scannedPath, scannedPackage));
        }
        List<Class<?>> classes = new ArrayList<Class<?>>();
        // new File(URI) accepts only file: URIs, so the package must sit in a directory, not
        // inside a jar.
        for (File file : new File(scannedUrl.toURI()).listFiles()) {
            classes.addAll(find(file, scannedPackage));
        }
        return classes;
    }

    private static List<Class<?>> find(File file, String scannedPackage) throws ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        // Builds the dotted name as it recurses: in package "a.b", the file "C.class" gives
        // "a.b.C.class", and a subdirectory "x" gives the prefix "a.b.x" for its children.
        String resource = scannedPackage + PKG_SEPARATOR + file.getName();
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                classes.addAll(find(child, resource));
            }
        } else if (resource.endsWith(CLASS_FILE_SUFFIX)) {
            // Strips ".class" and loads the class, which also initializes it; a nested class file
            // "Outer$Inner.class" loads as "a.b.Outer$Inner".
            classes.add(Class.forName(resource.substring(0, resource.length() - CLASS_FILE_SUFFIX.length())));
        }
        return classes;
    }

    private static boolean isAnnotated(Class<?> clazz) {
        if (clazz.getAnnotation(QueryClassFinder.class) != null) {
            return true;
        }
        // getMethods sees only public methods, including inherited ones.
        for (Method m : clazz.getMethods()) {
            if (m.getAnnotation(QueryFieldsFinder.class) != null) {
                return true;
            }
        }
        return false;
    }

    private static void accessAndSave(Class<?> clazz) throws ExceptionService, IntrospectionException {
        QueryClassFinder finder = clazz.getAnnotation(QueryClassFinder.class);
        String name;
        if (finder != null) {
            name = finder.name();
        } else {
            // With no class annotation the name is empty; it is used as the description only when
            // a new SearchClass is created.
            name = "";
        }
        SearchClass search = findSearch(clazz, name);
        // Stopping at Object leaves out getClass; only getters are checked, so annotations on
        // setters are ignored.
        for (PropertyDescriptor propertyDescriptor : Introspector.getBeanInfo(clazz, Object.class).getPropertyDescriptors()) {
            Method mh = propertyDescriptor.getReadMethod();
            if (mh != null) {
                QueryFieldsFinder fields = mh.getAnnotation(QueryFieldsFinder.class);
                if (fields != null) {
                    for (QueryFieldFinder field : fields.fields()) {
                        // If one field fails, it is logged and left out, and the remaining fields
                        // are still added.
                        try {
                            addAtribute(field, search, mh.getReturnType());
                        } catch (Exception ex) {
                            Logger.getLogger(ReloadBaseSearchWithAnnotations.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                }
            }
        }
        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(search.getSearchFields(), new Comparator<SearchClassField>() {

            @Override
            public int compare(SearchClassField o1, SearchClassField o2) {
                return o1.getDescricao().compareTo(o2.getDescricao());
            }
        });

        System.out.println("Classe: " + search.getDescricao());
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOSearchClass(), search);
    }

    private static SearchClass findSearch(Class<?> clazz, String descricao) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("voClass", clazz.getCanonicalName());
        // Looks up the existing definition by the class's canonical name.
        SearchClass searchClass = (SearchClass) CoreServiceFactory.getServiceSearch().execute(cq, "findSearchClassByClass");
        if (searchClass == null) {
            searchClass = new SearchClass();
            searchClass.setVoClass(clazz.getCanonicalName());
            searchClass.setDescricao(descricao);
        }
        // Runs for both found and new definitions, so the fields are always rebuilt from the
        // annotations alone; a found definition keeps its stored description.
        searchClass.setSearchFields(new ArrayList<SearchClassField>());
        return searchClass;
    }

    private static void addAtribute(QueryFieldFinder field, SearchClass search, Class fieldClass) throws Exception {
        SearchClassField f = new SearchClassField();
        f.setDescricao(field.name());
        f.setPathField(field.field());
        f.setSearchClass(search);
        // Every field gets the same width of 10.
        f.setPercSize(10);
        f.setFieldClass(getFieldClass(search.getVoClass(), field.field()));
        search.getSearchFields().add(f);
    }

    private static String getFieldClass(String voClass, String field) throws Exception {
        // Walks the dotted path one property at a time. For example, with "pessoa.nome", the
        // class's "pessoa" property gives the bean info of its type, and "nome" then resolves to
        // java.lang.String.
        StringTokenizer sk = new StringTokenizer(field, ".");
        BeanInfo info = Introspector.getBeanInfo(Class.forName(voClass));
        while (sk.hasMoreTokens()) {
            String lastToken = sk.nextToken();
            info = getPropertyDescriptor(lastToken, info.getBeanDescriptor().getBeanClass().getCanonicalName());
        }
        // An unknown path segment makes info null, so the next step throws, and addAtribute's
        // caller logs the error and skips that field.
        return info.getBeanDescriptor().getBeanClass().getCanonicalName();
    }

    private static BeanInfo getPropertyDescriptor(String lastToken, String clazz) throws Exception {
        for (PropertyDescriptor propertyDescriptor : Introspector.getBeanInfo(Class.forName(clazz)).getPropertyDescriptors()) {
            if (propertyDescriptor.getName().equals(lastToken)) {
                // Uses the property's declared type, so a collection property resolves to the
                // collection type, not to its element type.
                return Introspector.getBeanInfo(propertyDescriptor.getPropertyType());
            }
        }
        return null;
    }

}
