package mentor.service.impl.chequeterceiros;

import com.touchcomp.basementor.model.vo.Empresa;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The third parties' cheques: those due in a period and the borderôs that hold a cheque.
 */
public class ServiceChequeTerceiros extends Service {

    /**
     * The company's cheques received and not compensated, due in the period, by due date.
     */
    public List findChquesTerceirosByDataVencimento(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ChequeTerceiros c where c.compensacaoCheque is null and c.grupoDeBaixaFormasRec.grupoDeBaixa.empresa = :empresa "
                        + "and c.dataVencimento between :dataInicial and :dataFinal order by c.dataVencimento, c.numero")
                .setEntity("empresa", (Empresa) request.getAttribute("empresa"))
                .setDate("dataInicial", (Date) request.getAttribute("dataVencimentoInicial"))
                .setDate("dataFinal", (Date) request.getAttribute("dataVencimentoFinal"))
                .list();
    }

    /**
     * The borderôs that hold the cheque of "idChequeTerceiros".
     */
    public List verificaBordero(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select b.borderoChequeTerceiros from BorderoChequeTerceirosMovBancario b where b.chequeTerceiros.identificador = :id")
                .setLong("id", (Long) request.getAttribute("idChequeTerceiros")).list();
    }
}
