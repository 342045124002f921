/*
 * calcularFreteCte first makes sure the CT-e has an item list. It then either copies the
 * spreadsheet values through getItem, or picks a target item with getItemCalculado, resolves the
 * destination town, chooses a table with findTabela and sets the item's value from calcular.
 * getItem and getItemCalculado may append new ItemCte entries, so the CT-e's item list is changed
 * in place. A missing table raises ExceptionTabCalcFreteNotFound, and a formula that fails to
 * parse raises CalculoFreteException.
 */
package mentor.service.impl.cte;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionTabCalcFreteNotFound;

import org.nfunk.jep.ParseException;

/**
 * The freight of a CT-e: the components' values of the spreadsheet when the import asks to keep
 * them; otherwise the value of the tomador's freight table for the destination town (its formulas
 * over the cargo's weight and value and the distance) goes to the first component not informed by
 * hand. Components informed by hand keep their values.
 */
public class UtilCalcFreteCte {

    public void calcularFreteCte(Cte cte, XMLNota x) throws ExceptionTabCalcFreteNotFound, CalculoFreteException {
        // getItem and getItemCalculado iterate over this list and append to it, so it must exist
        // before either branch runs.
        if (cte.getItemCte() == null) {
            cte.setItemCte(new ArrayList<>());
        }
        // The flag must be exactly 1; null or any other value falls through to the table
        // calculation. Each map supplies a COMPONENTE_FRETE and a VALOR, and a component with no
        // item yet gets a new one.
        if (x != null && x.getRespeitarValoresCompFrete() != null && x.getRespeitarValoresCompFrete() == 1) {
            for (Object o : x.getCompFreteValor()) {
                HashMap h = (HashMap) o;
                getItem(cte, (ComponenteFrete) h.get("COMPONENTE_FRETE")).setValor((Double) h.get("VALOR"));
            }
            return;
        }
        ItemCte calculado = getItemCalculado(cte);
        // When there is neither a non-manual item nor an unused non-manual component of the fiscal
        // model, nothing is computed and the values stay as they are.
        if (calculado == null) {
            return;
        }
        Cidade destino = getCidadeDestino(cte);
        // Without a tomador no lookup is made, so the method ends in the exception below.
        TabelaCalculoFrete tabela = cte.getClienteTomador() == null ? null
                : findTabela(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete().getTabelasPorCliente(cte.getClienteTomador().getCliente()), destino);
        if (tabela == null) {
            throw new ExceptionTabCalcFreteNotFound("Nenhuma tabela de cálculo de frete do tomador para a cidade de destino "
                    + (destino != null ? destino.getDescricao() : "") + ".");
        }
        // Missing cargo info or null totals count as zero in the formulas.
        double peso = 0;
        double valor = 0;
        if (cte.getCteInfCarga() != null) {
            peso = nz(cte.getCteInfCarga().getQtdTotalMercadorias());
            valor = nz(cte.getCteInfCarga().getValorTotalMercadorias());
        }
        Double distancia = cte.getRemetenteDestinatario() != null ? cte.getRemetenteDestinatario().getDistanciaKm() : null;
        calculado.setValor(calcular(tabela, peso, valor, distancia));
    }

    /**
     * The value of the table's formulas for the cargo.
     */
    static Double calcular(TabelaCalculoFrete tabela, double peso, double valor, Double distancia) throws CalculoFreteException {
        // The formulas see five variables. Cubagem and nrDiasMedios are always zero here, and a
        // missing distance becomes 0.0.
        HashMap valores = new HashMap();
        valores.put("pesoTotal", peso);
        valores.put("valorTotal", valor);
        valores.put("distancia", distancia == null ? 0.0 : distancia);
        valores.put("cubagem", 0.0);
        valores.put("nrDiasMedios", 0.0);
        try {
            return new CalculoFreteUtilities().calcularValorFrete(tabela, valores);
        } catch (ParseException ex) {
            throw new CalculoFreteException("Existe um erro na formula de calculo da tabela de frete.\n" + ex.getMessage());
        }
    }

    /**
     * The table that serves the town, or the first one without towns.
     */
    static TabelaCalculoFrete findTabela(List tabelas, Cidade destino) {
        // A table whose town list contains the destination is returned at once; otherwise the
        // first table with no towns is kept. For example, with [A without towns, B with {X}],
        // destination X gives B and destination Y gives A.
        TabelaCalculoFrete geral = null;
        for (Object o : tabelas) {
            TabelaCalculoFrete t = (TabelaCalculoFrete) o;
            if (t.getCidadesDestino() == null || t.getCidadesDestino().isEmpty()) {
                geral = geral == null ? t : geral;
            } else if (destino != null && t.getCidadesDestino().contains(destino)) {
                return t;
            }
        }
        return geral;
    }

    /**
     * The first choice is an existing item whose own flag and whose component's flag are both not
     * 1. Failing that, the first non-manual component of the fiscal model that has no item yet
     * gets one through getItem.
     */
    private ItemCte getItemCalculado(Cte cte) {
        for (ItemCte i : cte.getItemCte()) {
            if (!isManual(i.getInformarManualmente()) && !isManual(i.getComponenteFrete().getInformarManualmente())) {
                return i;
            }
        }
        if (cte.getModeloFiscalCte() != null && cte.getModeloFiscalCte().getComponenteFrete() != null) {
            for (ComponenteFrete c : cte.getModeloFiscalCte().getComponenteFrete()) {
                if (!isManual(c.getInformarManualmente()) && !hasItem(cte, c)) {
                    return getItem(cte, c);
                }
            }
        }
        return null;
    }

    /**
     * Matches by equals on the component. Otherwise it creates an item with value 0.0 and the
     * component's manual flag, and appends it to the CT-e.
     */
    private ItemCte getItem(Cte cte, ComponenteFrete c) {
        for (ItemCte i : cte.getItemCte()) {
            if (i.getComponenteFrete().equals(c)) {
                return i;
            }
        }
        ItemCte i = new ItemCte();
        i.setCte(cte);
        i.setComponenteFrete(c);
        i.setInformarManualmente(c.getInformarManualmente());
        i.setValor(0.0);
        cte.getItemCte().add(i);
        return i;
    }

    private boolean hasItem(Cte cte, ComponenteFrete c) {
        for (ItemCte i : cte.getItemCte()) {
            if (i.getComponenteFrete().equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The receiving unit's address takes precedence over the recipient's; the result is null when
     * neither is set.
     */
    private Cidade getCidadeDestino(Cte cte) {
        if (cte.getUnidadeFatTransporteRecebedor() != null) {
            return cte.getUnidadeFatTransporteRecebedor().getEndereco().getCidade();
        }
        if (cte.getRemetenteDestinatario() != null && cte.getRemetenteDestinatario().getPessoaDestinatario() != null) {
            return cte.getRemetenteDestinatario().getPessoaDestinatario().getEndereco().getCidade();
        }
        return null;
    }

    private static boolean isManual(Short s) {
        return s != null && s == 1;
    }

    private static double nz(Double d) {
        return d == null ? 0.0 : d;
    }
}
