package mentorcore.utilities.impl.hiberantecfg;

import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.metamodel.EntityType;
import mentorcore.database.mentor.CoreBdUtil;
import org.hibernate.metamodel.spi.MetamodelImplementor;
import org.hibernate.persister.entity.EntityPersister;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.metamodel.spi.MetamodelImplementor;
import org.hibernate.persister.entity.EntityPersister;

/**
 * The entity classes of the session factory, each described by its simple name.
 */
public class UtilityHiberanteCFG {

    public List<ClassInfo> getVOClassesHibernate() {
        List<ClassInfo> ret = new ArrayList<ClassInfo>();
        MetamodelImplementor metamodel = (MetamodelImplementor) CoreBdUtil.getInstance().getSessionFactory().getMetamodel();
        for (EntityPersister persister : metamodel.entityPersisters().values()) {
            Class clazz = persister.getMappedClass();
            ret.add(new ClassInfo(clazz, clazz.getSimpleName()));
        }
        return ret;
    }}
