/*
 * Two paths. clone(BodyPanel) has the screen clone its record and puts the body in the new-record
 * state, keeping the original for Cancel. clone(Object) builds the copy by reflection over every
 * non-static, non-final field of the class and its superclasses, all calls sharing one identity
 * map from source to copy. An object reached twice, as the same instance or as another instance of
 * the same saved record, therefore maps to one copy, and cycles end there.
 */
package mentor.gui.controller.action;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Version;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.collection.spi.PersistentCollection;
import org.hibernate.proxy.HibernateProxy;

/**
 * The toolbar's Clone, and the copy of an entity it rests on. The copy is a new record: no
 * identifier or version, registered now and never updated; the records it owns (one-to-many and
 * one-to-one) are copied the same way and point back to the copy, while the records it only
 * refers to are shared.
 */
public class CloneAction {

    private static final Logger logger = Logger.getLogger(CloneAction.class);

    public void clone(BodyPanel bodyPanel) {
        if (bodyPanel == null || !(bodyPanel.getContent() instanceof BasePanel)) {
            return;
        }
        BasePanel panel = (BasePanel) bodyPanel.getContent();
        if (panel.getCurrentObject() == null) {
            DialogsHelper.showInfo("Primeiro, selecione um registro.");
            return;
        }
        Object original = panel.getCurrentObject();
        try {
            // The screen's cloneObject makes the copy. Here it is framed with state 2 and
            // operation 0, the pair ManageComponents.getOperation gives for a new record.
            panel.cloneObject();
            // Keeping the original lets Cancel show it again instead of the unsaved copy.
            panel.setLastCurrentObject(original);
            ManageComponents.manageComponentsState(bodyPanel, 2, 0);
            panel.getFirstFocus();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao clonar o registro.\n" + ex.getMessage());
        }
    }

    public Object clone(Object toClone) throws ExceptionService {
        try {
            // Each call starts a fresh identity map, so no copy carries over between clones. Any
            // failure is logged and rethrown as ExceptionService with its message.
            return copy(toClone, new IdentityHashMap<Object, Object>());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Não foi possível clonar o registro: " + ex.getMessage());
        }
    }

    private Object copy(Object source, Map<Object, Object> copies) throws Exception {
        if (source == null) {
            return null;
        }
        // Unwrapped first so the class instantiated and the fields read are the real entity's, not
        // the proxy's.
        source = Hibernate.unproxy(source);
        Object record = recordKey(source);
        // Both keys are tried: the same instance, or another instance of the same saved record
        // under its class#id string.
        if (copies.containsKey(source) || copies.containsKey(record)) {
            return copies.containsKey(source) ? copies.get(source) : copies.get(record);
        }
        // Needs a no-argument constructor, and its absence throws and ends the whole clone.
        Object target = source.getClass().getDeclaredConstructor().newInstance();
        // Registered before its fields are copied, so a child that points back to this object
        // receives this copy rather than starting a second one.
        copies.put(source, target);
        if (record != null) {
            copies.put(record, target);
        }
        for (Class c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Final fields keep what the constructor set, and static fields belong to the
                // class, not the record.
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, copyValue(field, field.get(source), copies));
            }
        }
        return target;
    }

    private Object copyValue(Field field, Object value, Map<Object, Object> copies) throws Exception {
        // The identifier and version come out null, so the copy carries no identity of the
        // original.
        if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Version.class)) {
            return null;
        }
        String name = field.getName();
        // The update date is cleared, and the registration date below is set to now.
        if (name.equals("dataAtualizacao")) {
            return null;
        }
        // The new time keeps the source's type: a Timestamp stays a Timestamp, any other Date
        // becomes a Date.
        if (name.equals("dataCadastro") && value instanceof Date) {
            return value instanceof java.sql.Timestamp ? new java.sql.Timestamp(System.currentTimeMillis()) : new Date();
        }
        if (value == null) {
            return null;
        }
        Object key = value;
        // An initialized proxy is looked up by the entity behind it. An uninitialized one is its
        // own key and is not loaded here, since recordKey reads its class and identifier from the
        // proxy itself.
        if (value instanceof HibernateProxy && !((HibernateProxy) value).getHibernateLazyInitializer().isUninitialized()) {
            key = Hibernate.unproxy(value);
        }
        if (copies.containsKey(key)) {
            return copies.get(key);
        }
        if (copies.containsKey(recordKey(value))) {
            return copies.get(recordKey(value));
        }
        // One-to-many items are copied deeply, as owned records. Many-to-many items are shared but
        // placed in a new collection: a Set becomes a HashSet, anything else an ArrayList.
        if (field.isAnnotationPresent(OneToMany.class) || field.isAnnotationPresent(ManyToMany.class)) {
            Collection source = (Collection) value;
            Collection target = value instanceof Set ? new HashSet() : new ArrayList();
            // A collection not loaded yet is read through readApart rather than iterated in place,
            // which would initialize it on the original.
            if (!Hibernate.isInitialized(source)) {
                source = readApart((PersistentCollection) source);
            }
            boolean owned = field.isAnnotationPresent(OneToMany.class);
            for (Object item : source) {
                target.add(owned ? copy(item, copies) : item);
            }
            return target;
        }
        // A one-to-one target is copied deeply. Any other reference, such as many-to-one, falls
        // through and is shared.
        if (field.isAnnotationPresent(OneToOne.class)) {
            return copy(value, copies);
        }
        // An unmapped List gets a new ArrayList with the same elements, so copy and original don't
        // share one list. Other values, including sets and arrays, are shared as they are.
        if (value instanceof List) {
            return new ArrayList((List) value);
        }
        return value;
    }

    /**
     * The other key of a saved record among the copies, its class and identifier (one string, the
     * same instance for the same record), so that another instance of it, such as the owner a
     * child read apart refers to, finds its copy. Null for anything else.
     */
    private static Object recordKey(Object value) {
        // For a proxy, the class and identifier come from its lazy initializer, with no load.
        if (value instanceof HibernateProxy) {
            return (((HibernateProxy) value).getHibernateLazyInitializer().getPersistentClass().getName() + "#"
                    + ((HibernateProxy) value).getHibernateLazyInitializer().getIdentifier()).intern();
        }
        if (!value.getClass().isAnnotationPresent(Entity.class)) {
            return null;
        }
        // The identifier comes from the persistence unit. An unsaved entity has a null id and gets
        // no second key.
        Object id = CoreBdUtil.getInstance().getSessionFactory().getPersistenceUnitUtil().getIdentifier(value);
        // Example: an entity of class a.B with id 7 gives "a.B#7". Interning makes equal strings
        // one instance, which the identity map needs to find them.
        return id == null ? null : (value.getClass().getName() + "#" + id).intern();
    }

    /**
     * The records of a list not read yet, read apart, so that the record cloned is left as it was.
     */
    private static List readApart(PersistentCollection list) throws Exception {
        // The role is the owner's entity name, a dot and the property. For example,
        // "a.Owner.items" splits at its last dot into the query "select e from a.Owner o join
        // o.items e where o.id = :id", with the collection's key as the id.
        String role = list.getRole();
        int dot = role.lastIndexOf('.');
        return CoreBdUtil.getInstance().executeWork(s -> s.createQuery("select e from " + role.substring(0, dot) + " o join o."
                + role.substring(dot + 1) + " e where o.id = :id").setParameter("id", list.getKey()).list());
    }
}
