/*
 * Data access for sales quotes: two bulk updates that each set one column of one quote by
 * identifier, and a report that counts quotes by situation over an optional issue-date range. The
 * updates run through executeUpdate straight on the database, bypassing entities already in the
 * session. A loaded CotacaoVendas instance therefore keeps its old value until it is reloaded.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoVendas;

import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DAOCotacaoVendas extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return CotacaoVendas.class;
    }

    /**
     * Only the situation column changes. The quote must already be saved, since its identifier
     * selects the row, and an identifier with no row updates zero rows without error.
     */
    public void atualizarSituacaoCotacaoVendas(CotacaoVendas cotacaoVendas, SituacaoCotacaoVendas situacaoCotacaoVendas) {
        CoreBdUtil.getInstance().getSession()
                .createQuery("update CotacaoVendas c set c.situacaoCotacaoVendas = :situacao where c.identificador = :id")
                .setParameter("situacao", situacaoCotacaoVendas).setParameter("id", cotacaoVendas.getIdentificador()).executeUpdate();
    }

    /**
     * Stores the quote's archived document (or its removal).
     */
    public void atualizaArquivoDocumento(CotacaoVendas cotacaoVendas) {
        // Copies the in-memory arquivoDoc into the row, so a null document clears the column.
        CoreBdUtil.getInstance().getSession()
                .createQuery("update CotacaoVendas c set c.arquivoDoc = :doc where c.identificador = :id")
                .setParameter("doc", cotacaoVendas.getArquivoDoc()).setParameter("id", cotacaoVendas.getIdentificador()).executeUpdate();
    }

    /**
     * The quotes issued in the period (each bound left open when null) counted by the situation
     * they were left in, as maps of its identifier (ID_SITUACAO), description (MOTIVO) and count
     * (QUANTIDADE), the most frequent first.
     */
    public List findMotivoDesistencia(Date dataInicial, Date dataFinal) {
        // The "where 1 = 1" lets each optional date filter be appended with "and" whether or not
        // the other one is present. For example, with only dataFinal given, the query reads "...
        // where 1 = 1 and c.dataEmissao <= :dataFinal group by ...". Grouping by both the
        // identifier and the description gives one row per situation.
        Query q = CoreBdUtil.getInstance().getSession()
                .createQuery("select new map(s.identificador as ID_SITUACAO, s.descricao as MOTIVO, count(c.identificador) as QUANTIDADE) "
                        + "from CotacaoVendas c join c.situacaoCotacaoVendas s where 1 = 1 "
                        + (dataInicial != null ? "and c.dataEmissao >= :dataInicial " : "")
                        + (dataFinal != null ? "and c.dataEmissao <= :dataFinal " : "")
                        + "group by s.identificador, s.descricao order by count(c.identificador) desc");
        // Each parameter is bound only when its clause was added, because Hibernate rejects a
        // parameter name that the query does not contain.
        if (dataInicial != null) {
            q.setDate("dataInicial", dataInicial);
        }
        if (dataFinal != null) {
            q.setDate("dataFinal", dataFinal);
        }
        // Each row is a map keyed by the aliases in the select. The list is empty when no quote
        // falls in the range.
        return q.list();
    }
}
