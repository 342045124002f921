/*
 * Chooses a freight table and evaluates it for a transport pré RPS built from an NF-e. The tables
 * come from the freight quotations of the RPS's tomador. A table that lists the destinatário's
 * town wins over a table with no towns. CalculoFreteUtilities receives the NF-e's summed gross
 * weight and the note total, with distance, cubage and average days fixed at zero.
 */
package mentor.service.impl.nfse;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.HashMap;
import java.util.List;

import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.utilities.calculofrete.CalculoFreteUtilities;
import mentor.utilities.calculofrete.exceptions.CalculoFreteException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import nfe.versao310.model.TNFe;

import org.nfunk.jep.ParseException;

/**
 * The freight of a transport RPS made from an NF-e: the tomador's freight table for the NF-e's
 * destination town, its formulas over the note's weight and value.
 */
class UtilCalcFreteRPS {

    Double calcularValorFreteRPS(PreRpsTransporte r, XMLNota x) throws ParseException, CalculoFreteException, ExceptionService {
        TNFe.InfNFe inf = x.getNfeProc().getNFe().getInfNFe();
        // Distinct, since several quotations can point to the same table.
        List tabelas = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct t from CotacaoFrete c join c.tabelaCalculoFrete t join c.tomadorServico u where u.cliente.pessoa = :pessoa")
                .setEntity("pessoa", r.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa()).list();
        Cidade destino = r.getDestinatario() != null && r.getDestinatario().getEndereco() != null ? r.getDestinatario().getEndereco().getCidade() : null;
        TabelaCalculoFrete tabela = null;
        TabelaCalculoFrete geral = null;
        for (Object o : tabelas) {
            TabelaCalculoFrete t = (TabelaCalculoFrete) o;
            if (t.getCidadesDestino() == null || t.getCidadesDestino().isEmpty()) {
                // Only the first table without towns is kept as the fallback.
                geral = geral == null ? t : geral;
            } else if (destino != null && t.getCidadesDestino().contains(destino)) {
                // A later matching table replaces an earlier one, so the last match in the query's
                // order is the one used.
                tabela = t;
            }
        }
        tabela = tabela != null ? tabela : geral;
        // Reached only when the tomador has neither a matching table nor a table without towns.
        if (tabela == null) {
            throw new CalculoFreteException("Nenhuma tabela de cálculo de frete do tomador " + r.getUnidadeTomPrestRPS().getDescricao() + ".");
        }
        double peso = 0;
        if (inf.getTransp() != null) {
            for (TNFe.InfNFe.Transp.Vol v : inf.getTransp().getVol()) {
                // pesoB is decimal text: volumes of "12.5" and "7.5" give 20.0, and a volume
                // without it adds nothing.
                peso += v.getPesoB() != null ? Double.parseDouble(v.getPesoB()) : 0;
            }
        }
        HashMap valores = new HashMap();
        valores.put("pesoTotal", peso);
        valores.put("valorTotal", Double.valueOf(inf.getTotal().getICMSTot().getVNF()));
        valores.put("distancia", 0.0);
        valores.put("cubagem", 0.0);
        valores.put("nrDiasMedios", 0.0);
        return new CalculoFreteUtilities().calcularValorFrete(tabela, valores);
    }
}
