/*
 * Data access for OpcoesContabeisBaixaTit. It adds a lookup of the single option row that matches
 * a document type, the pagRec side and a form of payment.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.OpcoesContabeisBaixaTit;
import com.touchcomp.basementor.model.vo.TipoDoc;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

public class DAOOpcoesContabeisBaixaTit extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return OpcoesContabeisBaixaTit.class;
    }

    /**
     * The accounting options of settling titles of the document type, side (pagRec) and form of
     * payment, or null.
     */
    public OpcoesContabeisBaixaTit findOpcoesContabeis(TipoDoc tipoDoc, Short pagRec, Short formaPagamento) {
        // pagRec and formaPagamento must not be null: setShort takes a primitive short, so
        // unboxing a null Short throws NullPointerException. When no row matches all three values,
        // the method returns null.
        return (OpcoesContabeisBaixaTit) CoreBdUtil.getInstance().getSession()
                .createQuery("from OpcoesContabeisBaixaTit o where o.tipoDoc = :tipoDoc and o.pagRec = :pagRec and o.formaPagamento = :formaPagamento")
                .setEntity("tipoDoc", tipoDoc).setShort("pagRec", pagRec).setShort("formaPagamento", formaPagamento)
                .setMaxResults(1).uniqueResult();
    }
}
