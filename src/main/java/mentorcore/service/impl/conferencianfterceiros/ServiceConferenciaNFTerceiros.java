package mentorcore.service.impl.conferencianfterceiros;

import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The releases a third-party invoice waits for (stock, financial, fiscal and quality). Saving one
 * keeps it as the screen left it and marks the invoice's release as wholly conferred when every
 * release it has is conferred; deleting one takes it out of the invoice, which then waits only for
 * the others.
 */
public class ServiceConferenciaNFTerceiros extends CoreService {

    public ConferenciaNFTerceiros salvaLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("conferenciaNFTerceiros"));
        vo.getLiberacaoNota().setLiberacaoEstoque(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    public LiberacaoNFTerceirosFinanceiro salvaLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoFinanceira"));
        vo.getLiberacaoNota().setLiberacaoFinanceira(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    public LiberacaoNFTerceirosFiscal salvaLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoFiscal"));
        vo.getLiberacaoNota().setLiberacaoFiscal(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    public LiberacaoNFTerceirosQualidade salvaLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) CoreBdUtil.getInstance().getSession().merge(request.getAttribute("liberacaoQualidade"));
        vo.getLiberacaoNota().setLiberacaoQualidade(vo);
        atualizarNota(vo.getLiberacaoNota());
        return vo;
    }

    public Boolean excluirLiberacaoEstoqueNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        ConferenciaNFTerceiros vo = (ConferenciaNFTerceiros) s.merge(request.getAttribute("conferenciaNFTerceiros"));
        vo.getLiberacaoNota().setLiberacaoEstoque(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    public Boolean excluirLiberacaoFinanceiraNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosFinanceiro vo = (LiberacaoNFTerceirosFinanceiro) s.merge(request.getAttribute("liberacaoFinanceira"));
        vo.getLiberacaoNota().setLiberacaoFinanceira(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    public Boolean excluirLiberacaoFiscalNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosFiscal vo = (LiberacaoNFTerceirosFiscal) s.merge(request.getAttribute("liberacaoFiscal"));
        vo.getLiberacaoNota().setLiberacaoFiscal(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    public Boolean excluirLiberacaoQualidadeNFTerceiros(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        LiberacaoNFTerceirosQualidade vo = (LiberacaoNFTerceirosQualidade) s.merge(request.getAttribute("liberacaoQualidade"));
        vo.getLiberacaoNota().setLiberacaoQualidade(null);
        return excluir(vo.getLiberacaoNota(), vo);
    }

    private static Boolean excluir(LiberacaoNFTerceiros liberacao, Object vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        atualizarNota(liberacao);
        s.flush();
        s.delete(vo);
        return Boolean.TRUE;
    }

    /**
     * The invoice's release is wholly conferred when each release it has is conferred.
     */
    private static void atualizarNota(LiberacaoNFTerceiros l) {
        boolean total = conferida(l.getLiberacaoEstoque() != null ? l.getLiberacaoEstoque().getConferida() : null, l.getLiberacaoEstoque() != null)
                && conferida(l.getLiberacaoFinanceira() != null ? l.getLiberacaoFinanceira().getConferida() : null, l.getLiberacaoFinanceira() != null)
                && conferida(l.getLiberacaoFiscal() != null ? l.getLiberacaoFiscal().getConferida() : null, l.getLiberacaoFiscal() != null)
                && conferida(l.getLiberacaoQualidade() != null ? l.getLiberacaoQualidade().getConferida() : null, l.getLiberacaoQualidade() != null);
        l.setConferidaTotalmente(total ? (short) 1 : (short) 0);
        CoreBdUtil.getInstance().getSession().saveOrUpdate(l);
    }

    private static boolean conferida(Short conferida, boolean existe) {
        return !existe || (conferida != null && conferida == 1);
    }
}
