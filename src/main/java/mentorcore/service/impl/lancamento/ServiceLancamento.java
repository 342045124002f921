package mentorcore.service.impl.lancamento;

import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Rps;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

public class ServiceLancamento extends CoreService {

    /**
     * The accounting lot of the RPS: its service value from its debit account (the taker's) to its
     * credit account, on its issue date. An RPS without both accounts or without value has no lot.
     * The lot the RPS already holds is reused, its entries replaced.
     */
    public LoteContabil integrarRPS(Rps r) {
        if (r.getPlanoContaDeb() == null || r.getPlanoContaCred() == null || r.getValorServico() == null || r.getValorServico() <= 0) {
            return null;
        }
        LoteContabil lote = r.getLoteContabil() != null ? r.getLoteContabil() : new LoteContabil();
        lote.setDataCadastro(new Date());
        lote.setDataLote(r.getDataEmissao());
        lote.setEmpresa(r.getEmpresa());
        lote.setIndicador(1);
        Lancamento l = new Lancamento();
        l.setDataCadastro(new Date());
        l.setDataLancamento(r.getDataEmissao());
        l.setGerado((short) 1);
        l.setHistorico("RPS " + r.getNumero() + (r.getDestinatario() != null ? " - " + r.getDestinatario().getNome() : ""));
        l.setPlanoContaDeb(r.getPlanoContaDeb());
        l.setPlanoContaCred(r.getPlanoContaCred());
        l.setValor(r.getValorServico());
        l.setLoteContabil(lote);
        List<Lancamento> lancamentos = new ArrayList<Lancamento>();
        lancamentos.add(l);
        if (lote.getLancamentos() != null) {
            lote.getLancamentos().clear();
            lote.getLancamentos().addAll(lancamentos);
        } else {
            lote.setLancamentos(lancamentos);
        }
        lote.setTotalDebitos(r.getValorServico());
        lote.setTotalCreditos(r.getValorServico());
        lote.setSaldo(0.0);
        return lote;
    }

    /**
     * Makes again the accounting entries of the RPS under "rps" and saves it with its lot.
     */
    public void gerarLancamentosRps(CoreRequestContext request) throws ExceptionService {
        Rps r = (Rps) request.getAttribute("rps");
        LoteContabil lote = integrarRPS(r);
        if (lote != null) {
            lote = (LoteContabil) simpleSave(new CoreBaseDAO(LoteContabil.class), lote);
        }
        r.setLoteContabil(lote);
        simpleSave(new CoreBaseDAO(Rps.class), r);
    }
}
