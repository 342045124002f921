/*
 * Opens the screen registered for an entity's class and shows the given object on it. The DAO's
 * value-object class is looked up among PathFrame's fields, and the Resource annotation on the
 * matching field gives a node id. The node loaded by that id names the frame class that
 * MenuDispatcher opens in state 0.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.Nodo;

import contatocore.anotations.resource.Resource;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class GoResourceImp implements GoResourceInterface {

    @Override
    public void goToResource(CoreBaseDAO base, Object object) throws ExceptionService {

        try {
            Class c = base.getVOClass();
            Class path = PathFrame.class;

            Field fieldClass = getField(path, c);

            if (fieldClass == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mesmo não foi mapeado ou não existe recurso para exibição do mesmo.");
            }

            Integer idNodo = findIdNodoField(fieldClass.getAnnotations());

            if (idNodo == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mesmo não foi mapeado.");
            }

            Nodo n = (Nodo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONodo(), Long.valueOf(idNodo));

            if (n == null) {
                throw new ExceptionService("Não foi possível ir ao recurso. O mapeamento do recurso está errado.");
            }

            MenuDispatcher.gotToResource(LinkClass.newInstance(Class.forName(n.getFrameClass())).setCurrentObject(object).setState(0));

        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ExceptionService(ex.getMessage());
        }

    }

    private Integer findIdNodoField(Annotation[] annotations) {

        for (Annotation annotation : annotations) {
            if (annotation instanceof Resource) {
                Resource r = (Resource) annotation;
                // Only the first Resource annotation found is used; null is returned when the
                // field has none.
                return r.idNodo();
            }
        }
        return null;
    }

    private Field getField(Class c, Class entity) throws Exception {

        Field[] declaredFields = c.getDeclaredFields();

        for (Field field : declaredFields) {
            // Each field is read with a null receiver, which yields the value of a static field.
            // The first field whose value equals the entity class is returned, or null if none
            // does.
            if (field.get(null) != null) {
                if (field.get(null).equals(entity)) {
                    return field;
                }
            }
        }

        return null;
    }

}
