/*
 * Rebuilds the accounting lot of fiscal Z reductions. criarLoteContabil reuses or creates a lot,
 * deletes its old entries through the current session, and fills it with entries from the
 * lancamento service's gerarLancamentosCupons. recalcularLancamentos applies this to every
 * reduction in a date, company and printer range, saves each one, and deletes any previous lot
 * left without entries. All members are package-private statics, so only code in this package
 * calls them.
 */
package mentor.service.impl.reducaoz;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class UtilReducaoZ {

    static LoteContabil criarLoteContabil(ReducaoZ r) throws ExceptionService {
        LoteContabil lote;
        if (r.getLoteContabil() == null) {
            // A new lot takes the reduction's emission date and company, the current time as its
            // registration date, and indicator 0.
            lote = new LoteContabil();
            lote.setDataLote(r.getDataEmissao());
            lote.setEmpresa(r.getEmpresa());
            lote.setDataCadastro(new Date());
            lote.setIndicador(0);
            lote.setLancamentos(new ArrayList<Lancamento>());
        } else {
            lote = r.getLoteContabil();
        }

        // Old entries are unlinked and deleted one by one, and then the list is cleared, so the
        // lot ends up holding only the newly generated entries.
        if (lote.getLancamentos() != null && !lote.getLancamentos().isEmpty()) {
            for (Lancamento lancamento : lote.getLancamentos()) {
                lancamento.setLoteContabil(null);
                CoreBdUtil.getInstance().getSession().delete(lancamento);
            }
            lote.getLancamentos().clear();
        }
        lote.getLancamentos().addAll(gerarLancamentosParaReducaoZ(r, lote));


        // When generation yields nothing, null is returned instead of the lot; for example, zero
        // generated entries leads recalcularLancamentos to unlink the lot and delete it.
        if ((lote.getLancamentos() != null) && (!lote.getLancamentos().isEmpty())) {
            return lote;
        }
        return null;
    }

    static List<Lancamento> gerarLancamentosParaReducaoZ(final ReducaoZ reducaoZ, final LoteContabil lote) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        // The reduction and the lot reach the service as the request attributes reducaoZ and lote.
        request.setAttribute("reducaoZ", reducaoZ);
        request.setAttribute("lote", lote);
        List lanc = (List) CoreServiceFactory.getServiceLancamento().execute(request, "gerarLancamentosCupons");
        return lanc;
    }

    static void recalcularLancamentos(Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal,
            ImpressoraFiscal impressoraInicial, ImpressoraFiscal impressoraFinal) throws ExceptionService {
        // The range bounds are passed in pairs: dates, companies and fiscal printers, each with an
        // initial and a final value.
        List<ReducaoZ> reducoes = DAOFactory.getInstance().getDAOReducaoZ().findReducoesZ(dataInicial, dataFinal, empresaInicial, empresaFinal, impressoraInicial, impressoraFinal);
        for (ReducaoZ r : reducoes) {
            // A null result unlinks the lot from the reduction; the emptied lot is then deleted.
            LoteContabil loteAntigo = r.getLoteContabil();
            r.setLoteContabil(criarLoteContabil(r));
            // The reduction is saved before the old lot is deleted, so the stored reduction no
            // longer points at that lot when it goes.
            Service.simpleSave(DAOFactory.getInstance().getDAOReducaoZ(), r);
            if (loteAntigo != null && r.getLoteContabil() == null) {
                CoreBdUtil.getInstance().getSession().delete(loteAntigo);
            }
        }
    }
}
