/*
 * Adjusts a purchase order's existing provisioned titles toward the order's ICMS-ST inclusive
 * total minus the received percentage, instead of rebuilding them. Titles and due dates are first
 * sorted ascending by due date, in place on the order's own lists. An excess is then removed
 * starting from the earliest titles, or a shortfall is filled per due date up to each date's
 * share. Titles left at zero are handed to removerTitulosValor0. Management accounting entries are
 * then regenerated.
 */
package mentor.service.impl.recepcaomercadorias;

import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompraVencimentos;
import com.touchcomp.basementor.model.vo.Titulo;

import contatocore.util.ContatoFormatUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class AuxBaixaTitOCVencRecente {

    void atualizarTitulosOC(OrdemCompra oc, double percRecep, OpcoesFinanceiras opcoes, boolean isDeleteRecep) throws ExceptionService {
        //percRecep = 100 -> deleta todos Títulos
        //percRecep = 0 -> cria todos títulos com valor normal
        HashMap valoresFinancOC = CoreUtilityFactory.getUtilityTitulos().getValorFinanceiroOC(oc.getItemOrdemCompra());
        Double valorRemanescenteOC = ((Double) valoresFinancOC.get("valorTotalICMSST"));
        Double vlrTotalTitulosOC = CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(oc.getTitulos());
        // Example: order total 1000 with percRecep 40 leaves 600 that the titles should add up to.
        valorRemanescenteOC = (valorRemanescenteOC - ((valorRemanescenteOC * percRecep) / 100));
        //Ordernar Títulos pela data de vencimento, crescente
        ordenarTitulosDataVenc(oc.getTitulos());
        //Ordenar as Condição de Pagamento pela Data de Vencimento
        ordenarOCDataVenc(oc.getVencimentosOrdemCompra());
        // Both helpers rely on the sort above: reduction walks titles from the earliest due date,
        // and the last title touched by the increase is the latest due date.
        if (vlrTotalTitulosOC > valorRemanescenteOC) {
            diminuirValorTitulos(vlrTotalTitulosOC, valorRemanescenteOC, oc, opcoes);
        } else {
            somarValorTitulos(vlrTotalTitulosOC, valorRemanescenteOC, oc, opcoes);
        }
        CoreUtilityFactory.getUtilityTitulos().removerTitulosValor0(oc.getTitulos());
        CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(oc.getItemOrdemCompra(), oc.getTitulos(), oc.getEmpresa());
    }

    /**
     * Matches a title by exact due date or creates, links and appends a new one. In
     * somarValorTitulos the list passed is the order's own title list, so new titles join the
     * order directly.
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

    /**
     * Takes the excess off the first title, in due-date order, that still has a positive value.
     * Example: titles 300, 300 and 400 with 600 remaining give an excess of 400. The first title
     * drops to 0 with 100 left to remove, and the second goes to 200. The null break stops the
     * loop once every title is zero and some excess remains.
     */
    private void diminuirValorTitulos(Double vlrTotalTitulosOC, Double valorRemanescenteOC, OrdemCompra oc, OpcoesFinanceiras opcoes) {
        double vlrDiminuir = vlrTotalTitulosOC - valorRemanescenteOC;
        while (vlrDiminuir > 0) {
            Titulo t = getTituloMaior0(oc.getTitulos());
            if (t == null)
                break;
            if (t.getValor() > vlrDiminuir) {
                t.setValor(t.getValor() - vlrDiminuir);
                vlrDiminuir = 0.0;
            } else {
                // Rounding to cents keeps floating-point leftovers such as 0.0000001 from forcing
                // another pass.
                vlrDiminuir = ContatoFormatUtil.arrredondarNumero(vlrDiminuir - t.getValor(), 2);
                t.setValor(0.0);
            }
        }
    }

    /**
     * Raises each due date's title to its rounded share of the remaining value, creating missing
     * titles on the way. Titles already above their share are not lowered. Example: 1000
     * remaining, two 50% dates, titles of 400 each: each is topped up by 100 and vlrSomar falls
     * from 200 to 0.
     */
    private void somarValorTitulos(Double vlrTotalTitulosOC, Double valorRemanescenteOC, OrdemCompra oc, OpcoesFinanceiras opcoes) throws ExceptionService {
        // valorRemanescenteOC >= vlrTotalTitulosOC
        double vlrSomar = valorRemanescenteOC - vlrTotalTitulosOC;
        Titulo t = null;
        for (int i = 0; i < oc.getVencimentosOrdemCompra().size(); i++) {
            OrdemCompraVencimentos ocVenc = oc.getVencimentosOrdemCompra().get(i);
            t = getTituloVenc(oc.getTitulos(), ocVenc, opcoes);
            double aux = ContatoFormatUtil.arrredondarNumero((valorRemanescenteOC * ocVenc.getPercPagOrdemCompra()) / 100, 2);
            if (t.getValor() < aux) {
                double temp = aux - t.getValor();
                vlrSomar -= temp;
                t.setValor(t.getValor() + temp);
            }
        }
        // Whatever is left of vlrSomar goes to the last due date's title. This can be a rounding
        // cent, or a negative amount when top-ups exceeded the original shortfall because other
        // titles were above their share.
        if (t != null) {
            t.setValor(t.getValor() + vlrSomar);
        }
    }

    /**
     * Because the list was sorted beforehand, the first positive title is the earliest due one
     * still carrying value.
     */
    private Titulo getTituloMaior0(List<Titulo> titulos) {
        for (Titulo titulo : titulos) {
            if (titulo.getValor() > 0) {
                return titulo;
            }
        }
        return null;
    }

    /**
     * Sorts the order's own list, so the new order persists on the entity, and fails on a null due
     * date.
     */
    private void ordenarTitulosDataVenc(List<Titulo> titulos) {
        Collections.sort(titulos, new Comparator<Titulo>() {
            @Override
            public int compare(Titulo o1, Titulo o2) {
                return o1.getDataVencimento().compareTo(o2.getDataVencimento());
            }
        });
    }

    private void ordenarOCDataVenc(List<OrdemCompraVencimentos> vencimentosOrdemCompra) {
        Collections.sort(vencimentosOrdemCompra, new Comparator<OrdemCompraVencimentos>() {
            @Override
            public int compare(OrdemCompraVencimentos o1, OrdemCompraVencimentos o2) {
                return o1.getDataVencimento().compareTo(o2.getDataVencimento());
            }
        });
    }

}
