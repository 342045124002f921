package mentorcore.service.impl.folhaleite;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionGeracaoTitulos;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.titulos.UtilityTitulos;

public class CoreServiceFolhaLeite extends CoreService {

    /**
     * Saves the member's entry ("vo"); one without titles gets them from its payment condition,
     * with the financial options "opcoes", and the titles are checked against the condition.
     * Returns the entry saved.
     */
    public LancamentoEventoCooperado salvarLancamentoCooperado(CoreRequestContext request) throws ExceptionService, ExceptionGeracaoTitulos {
        LancamentoEventoCooperado vo = (LancamentoEventoCooperado) request.getAttribute("vo");
        OpcoesFinanceiras opcoes = (OpcoesFinanceiras) request.getAttribute("opcoes");
        UtilityTitulos util = new UtilityTitulos();
        if (vo.getTitulos() == null || vo.getTitulos().isEmpty()) {
            vo.setTitulos(util.criarTitulos(vo, opcoes));
        }
        util.validarTitulos(vo.getCondicoesPagamento(), opcoes, vo.getTitulos());
        return (LancamentoEventoCooperado) CoreBdUtil.getInstance().getSession().merge(vo);
    }
}
