/*
 * Totals the management-account entries of titles due on a given day, grouped by management plan
 * account. Optional document-type and provision filters are read from a request.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class LancamentoCtbGerencialDAO extends BaseDAO {

    public Class getVOClass() {
        return LancamentoCtbGerencial.class;
    }

    public List findPlanoContaGerencialDosTitulos(CoreRequestContext request) {
        // tipoTitulo must be present, because intValue is called on it. The values 0 or 1 filter
        // on provisao, and any other value, such as 2, keeps both kinds.
        Short tipoTitulo = (Short) request.getAttribute("tipoTitulo");
        TipoDoc tipoDoc = (TipoDoc) request.getAttribute("tipoDoc");
        Date dataVencimento = (Date) request.getAttribute("dataVencimento");
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        // pagRec = 0 is fixed, so only that kind of title is counted. Each result row sums valor
        // over one plan account code and description.
        String query = "select  " +
            " l.planoContaGerencial.codigo as codigo, " +
            " l.planoContaGerencial.descricao as descricao," +
            " sum(l.valor) as valor " +
            "from Titulo t " +
            "inner join t.lancCtbGerencial l " +
            "where t.dataVencimento = :dataVencimento " +
            "and t.pagRec = 0";
        if(tipoDoc != null){
            query += " and t.tipoDoc.identificador = :idTipoDoc";
        }
        if(tipoTitulo.intValue() == 0 || tipoTitulo.intValue() == 1){
            query += " and t.provisao = :tipoTitulo";
        }
            query += " group by l.planoContaGerencial.codigo, l.planoContaGerencial.descricao";
        Query q = s.createQuery(query);
        // Parameters are bound under the same conditions that appended their clauses, because
        // Hibernate rejects a named parameter that is missing from the query or left unbound.
        if(tipoDoc != null){
            q.setLong("idTipoDoc", tipoDoc.getIdentificador());
        }
        if(tipoTitulo.intValue() == 0 || tipoTitulo.intValue() == 1){
            q.setShort("tipoTitulo", tipoTitulo);
        }
        q.setDate("dataVencimento", dataVencimento);
        // Each row becomes a map keyed by codigo, descricao and valor.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }
}
