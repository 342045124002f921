package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ProvisaoDec;
import java.util.List;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionPlanoContaEventoNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * The accounting batch of a month's thirteenth salary provision, built as the vacation
 * provision's with the thirteenth salary provision accounts of the cost centre.
 */
public class UtilLancamentoProvisaoDec {

    /**
     * The provision's batch, null when no item has a value.
     */
    public LoteContabil gerarLancamentos(ProvisaoDec provisao, Short ajustarContaInssProvisao, Short possuiDesoneracao) throws ExceptionService, ExceptionPlanoContaEventoNotFound {
        List itens = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.colaborador, i.valorMensal from ItemProvisaoDec i where i.provisao = :provisao order by i.identificador")
                .setEntity("provisao", provisao).list();
        return UtilLancamentoProvisaoFerias.contabilizar(itens, provisao.getPeriodo(), false, ajustarContaInssProvisao, possuiDesoneracao);
    }
}
