/*
 * Lists every entity type in the shared session factory's metamodel as a ClassInfo that pairs the
 * Java class with the description name read from it by reflection.
 */
package mentorcore.utilities.impl.hiberantecfg;

import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.metamodel.EntityType;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilityHiberanteCFG {

    /**
     * The entity classes of the program's session factory, each with its description.
     */
    public List<ClassInfo> getVOClassesHibernate() {
        List<ClassInfo> ret = new ArrayList<ClassInfo>();
        // One ClassInfo is added per mapped entity, so an empty metamodel gives an empty list.
        for (EntityType<?> entity : CoreBdUtil.getInstance().getSessionFactory().getMetamodel().getEntities()) {
            Class<?> classe = entity.getJavaType();
            ret.add(new ClassInfo(classe, ToolReflections.getDescName(classe)));
        }
        return ret;
    }
}
