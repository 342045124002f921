/*
 * Computes the totals, fiscal books and entry stock centre of third-party invoices. Totals come
 * from each item's product value and from its fiscal record. Fiscal books go through
 * UtilityNotaFiscalPropria.resumirLivros after each fiscal record is linked back to its item, with
 * the header fixed to an entry in the given state and city. The stock centre comes from a partner
 * query, the operation or a default-centre service, tried in that order.
 */
package mentorcore.utilities.impl.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;

import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.utilities.impl.notafiscalpropria.UtilityNotaFiscalPropria;

import org.hibernate.query.Query;

/**
 * Totals, fiscal books and stock centres of third-party invoices.
 */
public class UtilityNotaFiscalTerceiros {

    /**
     * The note's product value, ICMS, INSS and total from its items.
     */
    public ValoresNfTerceiros calcularTotalizadores(ValoresNfTerceiros valores, List itens) {
        // A null values record is replaced by a new one, which is returned; otherwise the given
        // one is updated and returned.
        if (valores == null) {
            valores = new ValoresNfTerceiros();
        }
        double produto = 0.0, icms = 0.0, inss = 0.0, total = 0.0;
        // Each element is cast to ItemNotaTerceiros, so any other type throws ClassCastException.
        for (Object o : itens) {
            ItemNotaTerceiros i = (ItemNotaTerceiros) o;
            ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
            produto += i.getVrProduto() != null ? i.getVrProduto() : 0.0;
            // An item without a fiscal record adds only its product value, not ICMS, INSS or
            // total.
            if (l != null) {
                icms += l.getVrIcms() != null ? l.getVrIcms() : 0.0;
                inss += l.getVrInss() != null ? l.getVrInss() : 0.0;
                total += l.getValorTotal() != null ? l.getValorTotal() : 0.0;
            }
        }
        // Each sum is rounded once, after all items are added, unlike the per-step rounding in
        // resumirLivros.
        valores.setValorProduto(ContatoFormatUtil.arrredondarNumero(produto, 2));
        valores.setValorIcms(ContatoFormatUtil.arrredondarNumero(icms, 2));
        valores.setValorInss(ContatoFormatUtil.arrredondarNumero(inss, 2));
        valores.setValorTotal(ContatoFormatUtil.arrredondarNumero(total, 2));
        return valores;
    }

    /**
     * The note's fiscal books, in the supplier's state and city.
     */
    public List<LivroFiscal> getLivrosFiscaisResumo(List<ItemNotaTerceiros> itens, List livrosExistentes, ModeloDocFiscal modeloDocFiscal,
            SituacaoDocumento situacaoDocumento, UnidadeFederativa uf, Cidade cidade) throws ExceptionAvaliadorExpressoes {
        List<ItemNotaLivroFiscal> livrosItens = new ArrayList<ItemNotaLivroFiscal>();
        NotaFiscalTerceiros n = null;
        for (ItemNotaTerceiros i : itens) {
            if (i.getItemNotaLivroFiscal() != null) {
                // The back-link is needed because resumirLivros reads incidences and the account
                // through getItemNotaTerceiros; without it those stay null and the key's incidence
                // part becomes "null".
                i.getItemNotaLivroFiscal().setItemNotaTerceiros(i);
                livrosItens.add(i.getItemNotaLivroFiscal());
            }
            // The book date and company come from the note of the last item; an empty list leaves
            // them unset.
            n = i.getNotaFiscalTerceiros();
        }
        LivroFiscal dados = new LivroFiscal();
        dados.setUf(uf);
        dados.setCidade(cidade);
        if (n != null) {
            dados.setDataLivro(n.getDataEntrada());
            dados.setEmpresa(n.getEmpresa());
        }
        // Every book of a third-party note is marked with operation type 0, whatever the note's
        // own operation.
        dados.setEntradaSaidaNaturezaOp((short) 0);
        return UtilityNotaFiscalPropria.resumirLivros(livrosItens, livrosExistentes, modeloDocFiscal, situacaoDocumento, dados);
    }

    /**
     * The stock centre an entry goes to: for an operation on third-party stock with a partner,
     * the partner's centre in the company; else the operation's centre; else the company's
     * default centre.
     */
    public CentroEstoque getCentroEstoqueEntrada(NaturezaOperacao natureza, Pessoa parceiro, Empresa empresa, Produto produto) throws ExceptionService {
        // An operation whose stock type is set and not 0, with a partner given, must use a
        // third-party centre (type 2) of that partner in the company.
        if (natureza != null && natureza.getTipoEstoque() != null && natureza.getTipoEstoque() != 0 && parceiro != null) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from CentroEstoque c where c.parceiro = :parceiro and c.empresa = :empresa"
                    + " and c.tipoEstProprioTerceiros = 2 order by c.identificador");
            q.setParameter("parceiro", parceiro);
            q.setParameter("empresa", empresa);
            // Matches are ordered by identifier and the first one is taken, so the choice is
            // stable when several exist.
            List<CentroEstoque> ret = q.list();
            // No matching centre is an error rather than a fallback to the other cases.
            if (ret.isEmpty()) {
                throw new ExceptionService("Nenhum centro de estoque de terceiros encontrado para o parceiro " + parceiro.getNome() + ".");
            }
            return ret.get(0);
        }
        // Otherwise the operation's own centre wins when it has one.
        if (natureza != null && natureza.getCentroEstoque() != null) {
            return natureza.getCentroEstoque();
        }
        // With neither, the company's default centre is fetched through the stock-centre service;
        // a null natureza also lands here.
        return (CentroEstoque) CoreServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", empresa),
                "findCentroEstoquePadraoEmpresa");
    }
}
