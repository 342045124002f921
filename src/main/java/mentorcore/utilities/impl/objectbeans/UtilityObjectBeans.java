/*
 * Builds a deep copy of an entity graph by reflection, so it can be saved as a new record.
 * cloneEntity turns the excluded paths into a set of strings and starts copiar at the root with an
 * empty path. copiar creates the copy and runs each field through valor, which copies the value,
 * redirects it to an existing copy, or shares it, calling copiar again for owned entities. One map
 * from chave keys to copies lasts the whole run, so each record is copied once and later
 * references to it resolve to that copy.
 */
package mentorcore.utilities.impl.objectbeans;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Version;
import mentorcore.exceptions.ExceptionService;
import org.hibernate.Hibernate;

/**
 * Copies of entities for a new record: the entity and what it owns (its one-to-many lists and
 * one-to-one parts) are copied without identifiers; the other references (products, people,
 * accounts...) are shared; a reference to an object being copied points at its copy. The paths
 * given ("itens.produto", "titulos") are not copied: they keep the original object.
 */
public class UtilityObjectBeans {

    public Object cloneEntity(Object entity) throws ExceptionService {
        return cloneEntity(entity, null);
    }

    /**
     * Each element of restricoes is matched, by its toString, against dotted field paths from the
     * root; a null list leaves every path copyable. Reflection failures, such as a class without
     * an accessible no-argument constructor, come back wrapped in ExceptionService.
     */
    public Object cloneEntity(Object entity, List restricoes) throws ExceptionService {
        Set<String> naoCopiar = new HashSet<>();
        if (restricoes != null) {
            for (Object o : restricoes) {
                naoCopiar.add(o.toString());
            }
        }
        try {
            return copiar(entity, "", naoCopiar, new HashMap<>());
        } catch (ReflectiveOperationException e) {
            throw new ExceptionService("Erro ao copiar " + entity + ": " + e.getMessage(), e);
        }
    }

    private static Object copiar(Object original, String caminho, Set<String> naoCopiar, Map<Object, Object> copias) throws ReflectiveOperationException {
        if (original == null) {
            return null;
        }
        // Unproxying first makes the copy an instance of the real entity class and lets chave read
        // its identifier field.
        original = Hibernate.unproxy(original);
        Object copia = copias.get(chave(original));
        if (copia != null) {
            return copia;
        }
        Class c = original.getClass();
        copia = c.getDeclaredConstructor().newInstance();
        // The copy is registered before its fields are walked, so a cycle such as a child pointing
        // back to its parent resolves to this copy instead of recursing without end.
        copias.put(chave(original), copia);
        for (Class k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                // Identifier and version keep the constructor's default, so the copy carries no
                // identity of the original.
                if (f.isAnnotationPresent(Id.class) || f.isAnnotationPresent(Version.class)) {
                    continue;
                }
                Object valor = f.get(original);
                // Paths grow by field name, e.g. field produto under itens gives itens.produto;
                // collection elements keep the collection's own path, since valor passes it on
                // unchanged.
                String sub = caminho.isEmpty() ? f.getName() : caminho + "." + f.getName();
                f.set(copia, valor(f, valor, sub, naoCopiar, copias));
            }
        }
        return copia;
    }

    private static Object valor(Field f, Object valor, String caminho, Set<String> naoCopiar, Map<Object, Object> copias) throws ReflectiveOperationException {
        if (valor == null) {
            return null;
        }
        if (naoCopiar.contains(caminho)) {
            return valor;
        }
        // Owned means any one-to-many field, or a one-to-one with at least one cascade type; only
        // owned entity values are copied, everything else is shared or redirected.
        boolean possui = f.isAnnotationPresent(OneToMany.class) || (f.isAnnotationPresent(OneToOne.class) && f.getAnnotation(OneToOne.class).cascade().length > 0);
        if (valor instanceof Collection) {
            Collection lista = (Collection) valor;
            // Every collection not excluded gets a new collection, even when its elements are
            // shared: a LinkedHashSet for sets, so iteration order is kept, and an ArrayList
            // otherwise.
            Collection nova = valor instanceof Set ? new LinkedHashSet() : new ArrayList();
            for (Object o : lista) {
                if (possui && o != null && Hibernate.unproxy(o).getClass().isAnnotationPresent(Entity.class)) {
                    nova.add(copiar(o, caminho, naoCopiar, copias));
                } else {
                    // A shared element is swapped for its copy only if that object was already
                    // copied earlier in the walk; otherwise the original stays.
                    Object ja = o == null ? null : copias.get(chave(Hibernate.unproxy(o)));
                    nova.add(ja != null ? ja : o);
                }
            }
            return nova;
        }
        Object real = Hibernate.unproxy(valor);
        if (possui && real.getClass().isAnnotationPresent(Entity.class)) {
            return copiar(real, caminho, naoCopiar, copias);
        }
        Object ja = copias.get(chave(real));
        return ja != null ? ja : valor;
    }

    /**
     * The key of an object in the copies: a saved entity by its class and identifier, since another
     * instance of the same record (loaded apart, such as a child's reference to its parent) stands
     * for the same object; any other object by itself.
     */
    private static Object chave(Object o) throws IllegalAccessException {
        if (o.getClass().isAnnotationPresent(Entity.class)) {
            for (Class k = o.getClass(); k != null && k != Object.class; k = k.getSuperclass()) {
                for (Field f : k.getDeclaredFields()) {
                    if (f.isAnnotationPresent(Id.class)) {
                        f.setAccessible(true);
                        Object id = f.get(o);
                        if (id != null) {
                            return new Chave(o.getClass(), id, false);
                        }
                    }
                }
            }
        }
        return new Chave(o.getClass(), o, true);
    }

    private static final class Chave {

        private final Class classe;
        private final Object id;
        private final boolean identidade;

        Chave(Class classe, Object id, boolean identidade) {
            this.classe = classe;
            this.id = id;
            this.identidade = identidade;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Chave) || ((Chave) o).classe != classe || ((Chave) o).identidade != identidade) {
                return false;
            }
            // Identity keys compare the object with ==, id keys with equals, and classes must
            // match exactly, so a subclass and its parent class never share a key.
            return identidade ? ((Chave) o).id == id : ((Chave) o).id.equals(id);
        }

        @Override
        public int hashCode() {
            // Uses the identity hash or the id's hash, matching how equals compares.
            return 31 * classe.hashCode() + (identidade ? System.identityHashCode(id) : id.hashCode());
        }
    }
}
