package mentorcore.service.impl.centralcobranca;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import org.hibernate.Query;

/**
 * The collection centre: the titles of a person.
 */
public class ServiceCentralCobranca extends CoreService {

    /**
     * The titles of the person "idPessoa", payable (pagRec 0), receivable (1) or both (3): open
     * ones with a balance (tipo 0), substituted by a renegotiation (tipo 1) or received (tipo 2,
     * with what was paid and the last settlement date); when "filtrarDataVencimento" is 1 the due
     * dates (the settlement dates for the received) are from "dataVencIni" to "dataVencFin". Each
     * title is a map: ID_TITULO, PAG_REC, NR_PARCELA, DATA_EMISSAO, DATA_VENCIMENTO, VALOR, SALDO,
     * OBSERVACAO, and for the received VALOR_PAGO and DATA_LIQUIDACAO. By due date.
     */
    public List<HashMap> findSaldoTitulosPessoa(CoreRequestContext request) {
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short filtrar = (Short) request.getAttribute("filtrarDataVencimento");
        Short tipo = (Short) request.getAttribute("tipo");
        boolean porData = filtrar != null && filtrar == 1;
        boolean recebidos = tipo != null && tipo == 2;
        StringBuilder hql = new StringBuilder("select t.identificador, t.pagRec, t.numParcTituloEstnota, t.dataEmissao, t.dataVencimento, t.valor, t.valorSaldo, t.observacao");
        hql.append(recebidos ? ", sum(b.valor), max(b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao) from BaixaTitulo b join b.titulo t" : " from Titulo t");
        hql.append(" where t.pessoa.identificador = :pessoa");
        if (pagRec != null && pagRec != 3) {
            hql.append(" and t.pagRec = :pagRec");
        }
        if (recebidos) {
            if (porData) {
                hql.append(" and b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao between :ini and :fim");
            }
            hql.append(" group by t.identificador, t.pagRec, t.numParcTituloEstnota, t.dataEmissao, t.dataVencimento, t.valor, t.valorSaldo, t.observacao");
        } else {
            hql.append(tipo != null && tipo == 1 ? " and t.renegociacaoTitulos is not null" : " and t.valorSaldo > 0 and t.renegociacaoTitulos is null");
            if (porData) {
                hql.append(" and t.dataVencimento between :ini and :fim");
            }
        }
        hql.append(" order by t.dataVencimento, t.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        q.setLong("pessoa", (Long) request.getAttribute("idPessoa"));
        if (pagRec != null && pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }
        if (porData) {
            q.setDate("ini", (Date) request.getAttribute("dataVencIni"));
            q.setDate("fim", (Date) request.getAttribute("dataVencFin"));
        }
        List<HashMap> ret = new ArrayList<>();
        for (Object o : q.list()) {
            Object[] r = (Object[]) o;
            HashMap h = new HashMap();
            h.put("ID_TITULO", ((Long) r[0]).intValue());
            h.put("PAG_REC", r[1]);
            h.put("NR_PARCELA", r[2]);
            h.put("DATA_EMISSAO", r[3]);
            h.put("DATA_VENCIMENTO", r[4]);
            h.put("VALOR", r[5]);
            h.put("SALDO", r[6]);
            h.put("OBSERVACAO", r[7]);
            if (recebidos) {
                h.put("VALOR_PAGO", r[8]);
                h.put("DATA_LIQUIDACAO", r[9]);
            }
            ret.add(h);
        }
        return ret;
    }
}
