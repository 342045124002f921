package mentorcore.utilities.impl.xmlstore;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The stored XML of own notes (XMLNfePropria), one record a note.
 */
public class UtilXMLStore {

    /**
     * The stored XML of the note, or a new record for it when there is none.
     */
    public static XMLNfePropria findCreateXMLNfePropria(Object nota) {
        Long id = ((NotaFiscalPropria) nota).getIdentificador();
        XMLNfePropria x = id == null ? null : (XMLNfePropria) CoreBdUtil.getInstance().getSession()
                .createQuery("from XMLNfePropria x where x.idNotaPropria = :id").setParameter("id", id).setMaxResults(1).uniqueResult();
        if (x == null) {
            x = new XMLNfePropria();
            x.setIdNotaPropria(id);
        }
        return x;
    }

    public static XMLNfePropria saveOrUpdateXMLNotaPropria(XMLNfePropria x) throws ExceptionDatabase {
        return (XMLNfePropria) new CoreBaseDAO(XMLNfePropria.class).saveOrUpdate(x);
    }
}
