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

import javax.persistence.Id;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Version;

import mentor.gui.controller.ManageComponents;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.BodyPanel;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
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
            panel.cloneObject();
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
            return copy(toClone, new IdentityHashMap<Object, Object>());
        } catch (ReflectiveOperationException | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Não foi possível clonar o registro: " + ex.getMessage());
        }
    }

    private Object copy(Object source, Map<Object, Object> copies) throws ReflectiveOperationException {
        if (source == null) {
            return null;
        }
        source = Hibernate.unproxy(source);
        if (copies.containsKey(source)) {
            return copies.get(source);
        }
        Object target = source.getClass().getDeclaredConstructor().newInstance();
        copies.put(source, target);
        for (Class c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                field.set(target, copyValue(field, field.get(source), copies));
            }
        }
        return target;
    }

    private Object copyValue(Field field, Object value, Map<Object, Object> copies) throws ReflectiveOperationException {
        if (field.isAnnotationPresent(Id.class) || field.isAnnotationPresent(Version.class)) {
            return null;
        }
        String name = field.getName();
        if (name.equals("dataAtualizacao")) {
            return null;
        }
        if (name.equals("dataCadastro") && value instanceof Date) {
            return value instanceof java.sql.Timestamp ? new java.sql.Timestamp(System.currentTimeMillis()) : new Date();
        }
        if (value == null) {
            return null;
        }
        Object key = value;
        if (value instanceof HibernateProxy && !((HibernateProxy) value).getHibernateLazyInitializer().isUninitialized()) {
            key = Hibernate.unproxy(value);
        }
        if (copies.containsKey(key)) {
            return copies.get(key);
        }
        if (field.isAnnotationPresent(OneToMany.class) || field.isAnnotationPresent(ManyToMany.class)) {
            Collection source = (Collection) value;
            Collection target = value instanceof Set ? new HashSet() : new ArrayList();
            if (!Hibernate.isInitialized(source)) {
                return target;
            }
            boolean owned = field.isAnnotationPresent(OneToMany.class);
            for (Object item : source) {
                target.add(owned ? copy(item, copies) : item);
            }
            return target;
        }
        if (field.isAnnotationPresent(OneToOne.class)) {
            return copy(value, copies);
        }
        if (value instanceof List) {
            return new ArrayList((List) value);
        }
        return value;
    }
}
