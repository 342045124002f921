package mentorcore.utilities.impl.xmlstore;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfePropria;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFePropria;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The stored XML of own notes (XMLNfePropria), one record a note, kept in the XML database.
 */
public class UtilXMLStore {

    /**
     * The stored XML of the note, or a new record for it when there is none.
     */
    public static XMLNfePropria findCreateXMLNfePropria(Object nota) {
        Long id = ((NotaFiscalPropria) nota).getIdentificador();
        XMLNfePropria x = id == null ? null : service().getXMlNfePropria(id);
        if (x == null) {
            x = new XMLNfePropria();
            x.setIdNotaPropria(id);
        }
        return x;
    }

    public static XMLNfePropria saveOrUpdateXMLNotaPropria(XMLNfePropria x) throws ExceptionDatabase {
        return (XMLNfePropria) service().saveOrUpdate(x);
    }

    private static ServiceXMLNFePropria service() {
        return ConfApplicationContext.getBean(ServiceXMLNFePropria.class);
    }
}
