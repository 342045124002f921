/*
 * Rebuilds a purchase order's provisioned titles from scratch, one per payment due date. The
 * order's ICMS-ST inclusive total is reduced by the percentage already received, then split by
 * each due date's payment percentage. The cent left over from rounding is added to the last title,
 * and the management accounting entries are then regenerated from the new titles.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Titulo;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class AuxBaixaTitOCProporcional {

    /**
     * percRecep is a 0–100 percentage; with 40 and a total of 1000, the titles are built over 600.
     */
    void atualizarTitulosOC(OrdemCompra oc, double percRecep, OpcoesFinanceiras opcoes) throws ExceptionService {
        //percRecep = 100 -> deleta todos Títulos
        oc.getTitulos().clear();
        //percRecep = 0 -> cria todos títulos com valor normal
        HashMap valoresFinancOC = CoreUtilityFactory.getUtilityTitulos().getValorFinanceiroOC(oc.getItemOrdemCompra());
        Double valorTotal = ((Double) valoresFinancOC.get("valorTotalICMSST"));
        //descontando o valor do titulo
        valorTotal = (valorTotal - ((valorTotal * percRecep) / 100));
        // This copy is taken after the clear, so it starts empty, and getTituloVenc only finds
        // titles created earlier in this same loop.
        List<Titulo> titulosAux = new ArrayList<Titulo>(oc.getTitulos());
        Double valorTotalAcu = 0.0;
        Titulo titulo = null;
        for (OrdemCompraVencimentos venc : oc.getVencimentosOrdemCompra()) {
            titulo = getTituloVenc(titulosAux, venc, opcoes);
            titulo.setOrdemCompra(oc);
            oc.getTitulos().add(titulo);
            // Each share is rounded to cents; with three 33.33% dates over 600, each gets 199.98,
            // leaving 599.94 accumulated.
            titulo.setValor(ContatoFormatUtil.arrredondarNumero((valorTotal * venc.getPercPagOrdemCompra()) / 100, 2));
            valorTotalAcu += titulo.getValor();
        }
        // The last title absorbs the rounding gap, 600 − 599.94 = 0.06, becoming 200.04, so the
        // titles sum to the reduced total. The guard skips this when the order has no due dates.
        if (titulo != null)
            titulo.setValor(titulo.getValor() + (valorTotal - valorTotalAcu));
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(oc.getItemOrdemCompra(), oc.getTitulos(), oc.getEmpresa());
    }

    /**
     * Finds a title by exact due date equality, otherwise creates one from the due date and
     * options and appends it to the given list so later lookups can reuse it.
     */
    private Titulo getTituloVenc(List<Titulo> titulosAux, OrdemCompraVencimentos venc, OpcoesFinanceiras opcoes) throws ExceptionService {
        for (Titulo t : titulosAux) {
            if (t.getDataVencimento().equals(venc.getDataVencimento()))
                return t;
        }
        Titulo t = CoreUtilityFactory.getUtilityTitulos().criarTitulo(venc, opcoes);
        t.setOrdemCompra(venc.getOrdemCompra());
        titulosAux.add(t);
        return t;
    }

}
