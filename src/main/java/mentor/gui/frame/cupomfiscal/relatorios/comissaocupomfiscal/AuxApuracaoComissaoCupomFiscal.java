package mentor.gui.frame.cupomfiscal.relatorios.comissaocupomfiscal;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemApuracaoComissaoCupomFiscal;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The apuration of the representatives' commissions on fiscal coupons: each coupon of the period
 * that is not cancelled counts once for the representative of the order its pre-sale came from.
 */
public class AuxApuracaoComissaoCupomFiscal {

    /**
     * One item per representative with coupons in the period of the apuration, for the coupons of
     * the company: the total of its coupons, its commission percentage and the commission value.
     */
    public static List<ItemApuracaoComissaoCupomFiscal> calcularItensApuracao(ApuracaoComissaoCupomFiscal apuracao, Empresa empresa) {
        List<Object[]> linhas = CoreBdUtil.getInstance().getSession().createQuery(
                "select distinct c.identificador, r, c.valorTotal from PreVendaCupomFiscal p inner join p.cupomFiscal c inner join p.pedido.representante r"
                + " where c.cupom.dataEmissao between :dataInicial and :dataFinal and c.cupom.empresa = :empresa"
                + " and (c.cancelado is null or c.cancelado <> :cancelado) order by c.identificador")
                .setParameter("dataInicial", DateUtil.dataSemHora(apuracao.getDataInicial()))
                .setParameter("dataFinal", DateUtil.highDateTime(apuracao.getDataFinal()))
                .setParameter("empresa", empresa)
                .setParameter("cancelado", (short) 1)
                .list();
        Map<Representante, Double> totais = new LinkedHashMap<Representante, Double>();
        for (Object[] l : linhas) {
            Representante r = (Representante) l[1];
            Double valor = l[2] != null ? (Double) l[2] : 0.0;
            totais.put(r, totais.containsKey(r) ? totais.get(r) + valor : valor);
        }
        List<ItemApuracaoComissaoCupomFiscal> itens = new ArrayList<ItemApuracaoComissaoCupomFiscal>();
        for (Map.Entry<Representante, Double> e : totais.entrySet()) {
            ItemApuracaoComissaoCupomFiscal item = new ItemApuracaoComissaoCupomFiscal();
            item.setApuracaoComissaoCupomFiscal(apuracao);
            item.setRepresentante(e.getKey());
            item.setTotalVendasPeriodo(ContatoFormatUtil.arrredondarNumero(e.getValue(), 2));
            item.setPercComissao(e.getKey().getPercentualComissao() != null ? e.getKey().getPercentualComissao() : 0.0);
            item.setValorComissao(ContatoFormatUtil.arrredondarNumero(item.getTotalVendasPeriodo() * item.getPercComissao() / 100, 2));
            itens.add(item);
        }
        return itens;
    }

    /**
     * The payable title of the commission to the representative, issued and due today, on the
     * representative's account, with the document type and portfolio given.
     */
    public static Titulo gerarTituloRepresentanteApuracaoCupomFiscal(Representante representante, Double valorComissao, Date dataInicial, Date dataFinal,
            TipoDoc tipoDoc, CarteiraCobranca carteiraCobranca) throws ExceptionService {
        if (representante.getPlanoConta() == null) {
            throw new ExceptionService("O representante " + representante.getPessoa().getNome() + " não possui plano de contas.");
        }
        Titulo t = CoreUtilityFactory.getUtilityTitulos().criarTituloComissaoRepresentante(representante, valorComissao != null ? valorComissao : 0.0,
                DateUtil.dataSemHora(new Date()), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcaoFinanceira());
        t.setTipoDoc(tipoDoc);
        t.setCarteiraCobranca(carteiraCobranca);
        t.setObservacao("Comissão sobre cupons fiscais de " + DateUtil.dateToStr(dataInicial) + " a " + DateUtil.dateToStr(dataFinal) + ".");
        CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(t);
        return t;
    }
}
