/*
 * Decides whether a received invoice must be conferred, and if so attaches a release record with
 * locked sub-releases. avaliarNFParaConferencia calls bloquearNFParaConferencia first and acts
 * only on an invoice that has no release yet, so repeated calls neither duplicate nor reset it.
 * calcularResumoAvaItens sums the quality items per grade, independently of the other two methods.
 */
package com.touchcomp.basementorservice.components.conferencianfterceiros;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstConfereciaNFTerceiros;
import com.touchcomp.basementor.constants.enums.confnfterceiros.EnumConstTipoConfNFTercItens;
import com.touchcomp.basementor.constants.enums.relacionamentopessoa.EnumConstTipoConfNFProduto;
import com.touchcomp.basementor.model.vo.ConfNFTercResAvaItens;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The conference of invoices received: whether an invoice must be conferred and the releases it
 * then waits for.
 */
public class CompConferenciaNFTerceiros {

    /**
     * Whether the options send the invoice to conference: conferring on, and either only the
     * selected releases with the fiscal one set, or all items, or an item whose product asks for
     * it.
     */
    public static boolean bloquearNFParaConferencia(NotaFiscalTerceiros nota, OpcoesCompraSuprimentos op) {
        // A null or off conferring option ends the check before any other option is read.
        if (op.getConferirNFTerceiros() == null || op.getConferirNFTerceiros() != EnumConstConfereciaNFTerceiros.CONFERIR.value) {
            return false;
        }
        // When only the selected releases are used, the item settings are never consulted, and any
        // non-zero fiscal flag counts.
        if (op.getUtilizarSomenteLibSel() != null && op.getUtilizarSomenteLibSel() == 1) {
            return op.getLiberacaoFiscal() != null && op.getLiberacaoFiscal() != 0;
        }
        if (op.getTipoConfNFTerceirosItens() != null && op.getTipoConfNFTerceirosItens() == EnumConstTipoConfNFTercItens.CONFERIR_TODOS_ITENS.value) {
            return true;
        }
        if (op.getTipoConfNFTerceirosItens() != null && op.getTipoConfNFTerceirosItens() == EnumConstTipoConfNFTercItens.CONF_CADASTRO_PROD.value) {
            // Returns on the first product that asks for conference. A product with no conference
            // type of its own never triggers it.
            for (ItemNotaTerceiros it : nota.getItemNotaTerceiros()) {
                if (it.getProduto().getTipoConfNFTerceirosProduto() != null
                        && it.getProduto().getTipoConfNFTerceirosProduto().getTipo() == EnumConstTipoConfNFProduto.CONFERIR.value) {
                    return true;
                }
            }
        }
        // Reached for any other item conference type, or when no product asks for conference.
        return false;
    }

    /**
     * An invoice that must be conferred and has no releases yet gets, locked, the ones the options
     * turn on (stock, financial, fiscal, quality).
     */
    public static void avaliarNFParaConferencia(NotaFiscalTerceiros nota, OpcoesCompraSuprimentos op) {
        // An existing release is left untouched, so its conference state survives a second
        // evaluation of the same invoice.
        if (!bloquearNFParaConferencia(nota, op) || nota.getLiberacaoNFTerceiros() != null) {
            return;
        }
        LiberacaoNFTerceiros lib = new LiberacaoNFTerceiros();
        lib.setNotaTerceiros(nota);
        // The release starts as not fully conferred.
        lib.setConferidaTotalmente((short) 0);
        // One timestamp is shared, so all sub-releases carry the same registration date.
        Date hoje = new Date();
        // The four blocks fill their sub-release alike: a back-link to lib, the invoice's company,
        // the shared date, not conferred and locked status.
        if (ligada(op.getLiberacaoEstoque())) {
            ConferenciaNFTerceiros c = new ConferenciaNFTerceiros();
            c.setLiberacaoNota(lib);
            c.setEmpresa(nota.getEmpresa());
            c.setDataCadastro(hoje);
            c.setConferida((short) 0);
            c.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            lib.setLiberacaoEstoque(c);
        }
        if (ligada(op.getLiberacaoFinanceiro())) {
            LiberacaoNFTerceirosFinanceiro c = new LiberacaoNFTerceirosFinanceiro();
            c.setLiberacaoNota(lib);
            c.setEmpresa(nota.getEmpresa());
            c.setDataCadastro(hoje);
            c.setConferida((short) 0);
            c.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            lib.setLiberacaoFinanceira(c);
        }
        if (ligada(op.getLiberacaoFiscal())) {
            LiberacaoNFTerceirosFiscal c = new LiberacaoNFTerceirosFiscal();
            c.setLiberacaoNota(lib);
            c.setEmpresa(nota.getEmpresa());
            c.setDataCadastro(hoje);
            c.setConferida((short) 0);
            c.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            lib.setLiberacaoFiscal(c);
        }
        if (ligada(op.getLiberacaoQualidade())) {
            LiberacaoNFTerceirosQualidade c = new LiberacaoNFTerceirosQualidade();
            c.setLiberacaoNota(lib);
            c.setEmpresa(nota.getEmpresa());
            c.setDataCadastro(hoje);
            c.setConferida((short) 0);
            c.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            lib.setLiberacaoQualidade(c);
        }
        // Attached only after all parts are built. With every option off, the invoice still gets a
        // release with no parts.
        nota.setLiberacaoNFTerceiros(lib);
    }

    /**
     * Only exactly 1 turns an option on; null, 0 or any other value leaves it off.
     */
    private static boolean ligada(Short opcao) {
        return opcao != null && opcao == 1;
    }

    /**
     * One line per grade of the quality items: the quantity evaluated and the one conferred.
     */
    public static List<ConfNFTercResAvaItens> calcularResumoAvaItens(List<ItemLiberacaoNFTerceirosQualidade> itens) {
        // A LinkedHashMap keeps grades in order of first appearance and accepts a null key, so
        // items without a grade form one line. Grouping follows the grade's equals.
        Map<Object, ConfNFTercResAvaItens> ret = new LinkedHashMap<>();
        for (ItemLiberacaoNFTerceirosQualidade i : itens) {
            ConfNFTercResAvaItens r = ret.computeIfAbsent(i.getGradeCor(), g -> {
                ConfNFTercResAvaItens n = new ConfNFTercResAvaItens();
                n.setGradeCor(i.getGradeCor());
                n.setQuantidade(0.0);
                n.setQuantidadeConferida(0.0);
                return n;
            });
            // A null quantity counts as zero in both totals.
            double qtde = i.getQuantidade() != null ? i.getQuantidade() : 0.0;
            r.setQuantidade(r.getQuantidade() + qtde);
            // For example, a grade with one conferred item of 5 and one unconferred item of 3
            // gives quantidade 8 and quantidadeConferida 5.
            if (i.getConferido() != null && i.getConferido() == 1) {
                r.setQuantidadeConferida(r.getQuantidadeConferida() + qtde);
            }
        }
        // A new list is returned, detached from the map.
        return new LinkedList<>(ret.values());
    }
}
