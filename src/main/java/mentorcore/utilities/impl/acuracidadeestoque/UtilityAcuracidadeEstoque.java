/*
 * Turns a saved, unprocessed stock count into stock documents. The method first checks the count's
 * state, then splits its items by the sign of their final-minus-initial difference. It builds the
 * implantation and the requisition in memory, saves them in one database work call, and only then
 * links them to the count. The private builders share only the difference and null-to-zero
 * helpers.
 */
package mentorcore.utilities.impl.acuracidadeestoque;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.EmpresaFinanceiro;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Requisicao;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The stock documents of a stock accuracy count: the difference between each item's counted
 * (final) and system (initial) quantity of its grade and lot in the count's stock centre. A gain
 * enters the stock as a balance implantation at the item's average price (entry type 0); a loss
 * leaves it by a requisition of the item's nature and the count's cost centre (write-off type 0);
 * type 2 makes no document. The own invoices of types 1 (an entry note for losses, a note for
 * gains) are made by the invoicing, which this utility does not do: a count asking for them is
 * refused. Once made, the documents are linked to the count, which can no longer be processed.
 */
public class UtilityAcuracidadeEstoque {

    /**
     * Compared through eq, so a null tipoEntradaEstoque or tipoBaixaEstoque matches neither this
     * nor GERAR_NOTA and makes no document.
     */
    private static final short GERAR_DOCUMENTO_ESTOQUE = 0;
    private static final short GERAR_NOTA = 1;

    /**
     * Returns nothing; the result is the two links set on the count. The count itself is not saved
     * here, so the caller must persist those links.
     */
    public void processarAcuracidade(ApuracidadeEstoque apuracidade, OpcoesFaturamento opcoesFaturamento, OpcoesFinanceiras opcoesFinanceiras,
            EmpresaContabilidade empresaContabilidade, EmpresaFinanceiro empresaFinanceiro) throws ExceptionService {
        if (apuracidade.getIdentificador() == null) {
            throw new ExceptionService("Primeiro, salve a acuracidade de estoque.");
        }
        if (apuracidade.getImplantacaoSaldo() != null || apuracidade.getRequisicao() != null || apuracidade.getNotaEntrada() != null
                || apuracidade.getNotaPerda() != null) {
            throw new ExceptionService("Esta acuracidade de estoque já foi processada.");
        }
        if (apuracidade.getCentroEstoque() == null) {
            throw new ExceptionService("Informe o centro de estoque da acuracidade.");
        }
        List<ItemApuracidadeEstoque> ganhos = new ArrayList<ItemApuracidadeEstoque>();
        List<ItemApuracidadeEstoque> perdas = new ArrayList<ItemApuracidadeEstoque>();
        // Items whose difference is 0 join neither list. For example, initial 10 and final 7 give
        // -3, a loss; a null initial and a final of 2 give +2, a gain.
        for (ItemApuracidadeEstoque i : apuracidade.getItensApuracidadeEstoque()) {
            double diferenca = diferenca(i);
            if (diferenca > 0) {
                ganhos.add(i);
            } else if (diferenca < 0) {
                perdas.add(i);
            }
        }
        // && binds tighter than ||, so a count is refused only when a side that actually has items
        // asks for a note. Gains alone with baixa type 1 still pass.
        if (!ganhos.isEmpty() && eq(apuracidade.getTipoEntradaEstoque(), GERAR_NOTA)
                || !perdas.isEmpty() && eq(apuracidade.getTipoBaixaEstoque(), GERAR_NOTA)) {
            throw new ExceptionService("A geração de notas fiscais pela acuracidade não é feita aqui: escolha a implantação de saldos"
                    + " para as sobras e a requisição para as faltas, e emita as notas pelo faturamento.");
        }
        // When a side has no items, or its type is neither 0 nor 1, its document stays null. If
        // both are null, the work runs and saves nothing, and the count is left unlinked, so it
        // can be processed again.
        final ImplantacaoSaldos implantacao = !ganhos.isEmpty() && eq(apuracidade.getTipoEntradaEstoque(), GERAR_DOCUMENTO_ESTOQUE)
                ? implantacao(apuracidade, ganhos) : null;
        final Requisicao requisicao = !perdas.isEmpty() && eq(apuracidade.getTipoBaixaEstoque(), GERAR_DOCUMENTO_ESTOQUE)
                ? requisicao(apuracidade, perdas) : null;
        try {
            // The implantation is saved before the requisition, in the same work call.
            CoreBdUtil.getInstance().executeWork(s -> {
                if (implantacao != null) {
                    s.save(implantacao);
                }
                if (requisicao != null) {
                    s.save(requisicao);
                }
                return null;
            });
        } catch (Exception ex) {
            // Any failure of the save is wrapped, keeping the cause and its message. The count is
            // then left without links.
            throw new ExceptionService("Erro ao gerar os documentos de estoque da acuracidade: " + ex.getMessage(), ex);
        }
        apuracidade.setImplantacaoSaldo(implantacao);
        apuracidade.setRequisicao(requisicao);
    }

    /**
     * Nulls count as 0.
     */
    private static double diferenca(ItemApuracidadeEstoque i) {
        return nz(i.getQuantidadeFinal()) - nz(i.getQuantidadeInicial());
    }

    private static ImplantacaoSaldos implantacao(ApuracidadeEstoque apuracidade, List<ItemApuracidadeEstoque> ganhos) {
        ImplantacaoSaldos impl = new ImplantacaoSaldos();
        impl.setEmpresa(apuracidade.getEmpresa());
        impl.setDataCadastro(new Date());
        impl.setDataEntradaSaida(apuracidade.getDataApuracidadeEstoque());
        impl.setObservacao("Sobras da acuracidade de estoque " + apuracidade.getIdentificador());
        // A LinkedHashMap keeps products in first-seen order. Two counted grades of one product
        // become one item with two grade lines; grouping relies on Produto's equality.
        Map<Produto, ItemImplantaSaldo> itens = new LinkedHashMap<Produto, ItemImplantaSaldo>();
        for (ItemApuracidadeEstoque i : ganhos) {
            Produto produto = i.getGradeCor().getProdutoGrade().getProduto();
            ItemImplantaSaldo item = itens.get(produto);
            if (item == null) {
                item = new ItemImplantaSaldo();
                item.setImplantacaoSaldos(impl);
                item.setProduto(produto);
                item.setCentroEstoque(apuracidade.getCentroEstoque());
                item.setGradeItem(new ArrayList<GradeItemImpSaldo>());
                itens.put(produto, item);
            }
            GradeItemImpSaldo g = new GradeItemImpSaldo(i.getGradeCor());
            g.setItemImplantaSaldo(item);
            g.setLoteFabricacao(i.getLoteFabricacao());
            // A positive quantity, because only gains reach this method.
            g.setQuantidade(diferenca(i));
            // The final average price is used when present, otherwise the initial one, and 0 when
            // both are null.
            g.setValorUnitario(i.getPrecoMedioFinal() != null ? i.getPrecoMedioFinal() : nz(i.getPrecoMedioInicial()));
            item.getGradeItem().add(g);
        }
        impl.setItemImplantaSaldo(new ArrayList<ItemImplantaSaldo>(itens.values()));
        return impl;
    }

    /**
     * Unlike the implantation, no grouping is done here: each loss becomes its own item with a
     * single grade line.
     */
    private static Requisicao requisicao(ApuracidadeEstoque apuracidade, List<ItemApuracidadeEstoque> perdas) {
        Requisicao req = new Requisicao();
        req.setEmpresa(apuracidade.getEmpresa());
        req.setDataCadastro(new Date());
        req.setDataRequisicao(apuracidade.getDataApuracidadeEstoque());
        req.setApuracidadeEstoque(apuracidade);
        req.setTipoRequisicao((short) 1);
        req.setObservacao("Faltas da acuracidade de estoque " + apuracidade.getIdentificador());
        List<ItemRequisicao> itens = new ArrayList<ItemRequisicao>();
        for (ItemApuracidadeEstoque i : perdas) {
            ItemRequisicao item = new ItemRequisicao();
            item.setRequisicao(req);
            item.setProduto(i.getGradeCor().getProdutoGrade().getProduto());
            item.setCentroEstoque(apuracidade.getCentroEstoque());
            item.setCentroCusto(apuracidade.getCentroCusto());
            item.setNaturezaRequisicao(i.getNaturezaRequisicao());
            // The difference is negated to give a positive quantity: initial 10 and final 7 give
            // 3.
            item.setQuantidadeTotal(-diferenca(i));
            // Valued at the initial average price, copied as is even when null.
            item.setValorPrecoMedioCont(i.getPrecoMedioInicial());
            GradeItemRequisicao g = new GradeItemRequisicao();
            g.setItemRequisicao(item);
            g.setGradeCor(i.getGradeCor());
            g.setLoteFabricacao(i.getLoteFabricacao());
            g.setQuantidade(-diferenca(i));
            g.setDataMovimentacao(apuracidade.getDataApuracidadeEstoque());
            List<GradeItemRequisicao> grades = new ArrayList<GradeItemRequisicao>();
            grades.add(g);
            item.setGradeItemRequisicao(grades);
            itens.add(item);
        }
        req.setItensRequisicao(itens);
        return req;
    }

    private static boolean eq(Short valor, short esperado) {
        return valor != null && valor == esperado;
    }

    private static double nz(Double d) {
        return d != null ? d : 0.0;
    }
}
