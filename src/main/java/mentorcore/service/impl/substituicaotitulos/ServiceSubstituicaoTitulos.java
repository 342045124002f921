package mentorcore.service.impl.substituicaotitulos;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.hibernate.Session;

/**
 * The substitution of titles by others: their renegotiation.
 */
public class ServiceSubstituicaoTitulos extends CoreService {

    /**
     * The settlement form of a renegotiation (the settlement screen's RENEGOCIACAO).
     */
    private static final short FORMA_RENEGOCIACAO = 8;

    /**
     * Saves the renegotiation "renegociacaoTitulos" with the titles it generated, and settles the
     * titles it replaces ("titulos") as renegotiated: one settlement group of its company and kind
     * (to pay or receive), dated its issue, with a renegotiation form holding one settlement of
     * each replaced title for its open balance; their balances drop to zero. A renegotiation saved
     * before keeps the group it has.
     */
    public RenegociacaoTitulos saveRenegociacaoTituloAndBaixaRenegociacao(CoreRequestContext request) throws ExceptionService {
        RenegociacaoTitulos vo = (RenegociacaoTitulos) request.getAttribute("renegociacaoTitulos");
        List<Titulo> titulos = (List<Titulo>) request.getAttribute("titulos");
        if (titulos == null || titulos.isEmpty()) {
            throw new ExceptionService("Informe os títulos a renegociar.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        GrupoDeBaixa grupo = vo.getGrupoDeBaixa();
        if (grupo == null) {
            grupo = new GrupoDeBaixa();
            grupo.setEmpresa(vo.getEmpresa());
            grupo.setDataCadastro(new Date());
            grupo.setDataLiquidacao(vo.getDataEmissao() != null ? vo.getDataEmissao() : new Date());
            grupo.setPagRec(vo.getPagRec());
            grupo.setFormaPagamento(FORMA_RENEGOCIACAO);
            GrupoDeBaixaFormas forma = new GrupoDeBaixaFormas();
            forma.setGrupoDeBaixa(grupo);
            forma.setFormaPagamento(FORMA_RENEGOCIACAO);
            forma.setBaixaTitulo(new ArrayList<BaixaTitulo>());
            for (Titulo t : titulos) {
                double saldo = t.getValorSaldo() != null ? t.getValorSaldo() : t.getValor();
                BaixaTitulo b = new BaixaTitulo();
                b.setGrupoDeBaixaFormas(forma);
                b.setTitulo(t);
                b.setValor(saldo);
                b.setTotalOperacao(saldo);
                forma.getBaixaTitulo().add(b);
            }
            grupo.setGrupoDeBaixaFormas(new ArrayList<GrupoDeBaixaFormas>());
            grupo.getGrupoDeBaixaFormas().add(forma);
            s.saveOrUpdate(grupo);
            vo.setGrupoDeBaixa(grupo);
        }
        if (vo.getTitulosGerados() != null) {
            for (Titulo t : vo.getTitulosGerados()) {
                t.setRenegociacaoTitulos(vo);
            }
        }
        vo = (RenegociacaoTitulos) s.merge(vo);
        s.flush();
        List<Long> ids = new ArrayList<>();
        for (Titulo t : titulos) {
            ids.add(t.getIdentificador());
        }
        s.createQuery("update Titulo t set t.valorSaldo = t.valor - (select coalesce(sum(b.valor), 0) from BaixaTitulo b where b.titulo = t)"
                + " where t.identificador in (:ids)").setParameterList("ids", ids).executeUpdate();
        return vo;
    }
}
