package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The service orders of the maintenance plans of the assets.
 */
public class UtilityGeracaoOrdemServicoPlanoManutencao {

    /**
     * The date of the asset's last maintenance under the plan: of the company's service orders of
     * that plan and asset that were closed, the latest closing date (date type 0, the default) or
     * the latest scheduled date (date type 1). Null when none was closed.
     */
    public static Date getDataUltimaManutencao(PlanoManutencaoAtivo plano, Equipamento equipamento, Short tipoDataUltimaManutencao, Empresa empresa) throws ExceptionService {
        if (plano == null || equipamento == null) {
            return null;
        }
        String data = tipoDataUltimaManutencao != null && tipoDataUltimaManutencao == 1 ? "max(o.dataProgramada)" : "max(f.dataFechamento)";
        try {
            return (Date) CoreBdUtil.getInstance().getSession()
                    .createQuery("select " + data + " from OrdemServico o join o.fechamentoOrdemServico f join o.planosManutencaoAtivo p"
                            + " where p = :plano and o.equipamento = :equipamento and o.empresa = :empresa")
                    .setParameter("plano", plano)
                    .setParameter("equipamento", equipamento)
                    .setParameter("empresa", empresa)
                    .uniqueResult();
        } catch (RuntimeException ex) {
            throw new ExceptionService("Erro ao pesquisar a data da última manutenção. " + ex.getMessage(), ex);
        }
    }
}
