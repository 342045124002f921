package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * The duplicatas (the trade bills of the receivable titles) of titles or of the titles of own
 * invoices, in the design DUPLICATA of the reports' "outros" folder: one page per title.
 */
public class ImprimirDuplicatas {

    private static final Logger logger = Logger.getLogger(ImprimirDuplicatas.class);
    public static final String DUPLICATA = "DUPLICATA.jasper";

    public void emitirDuplicata(Titulo titulo) {
        emitir(Arrays.asList(titulo));
    }

    /**
     * The duplicatas of the receivable titles of the invoices.
     */
    public void emitirDuplicatas(List notas) {
        List<Titulo> titulos = new ArrayList<Titulo>();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if (n.getInfPagamentoNfPropria() == null) {
                continue;
            }
            for (InfPagamentoNfPropria inf : n.getInfPagamentoNfPropria()) {
                for (Titulo t : inf.getTitulos()) {
                    if (t.getPagRec() != null && t.getPagRec() == 1) {
                        titulos.add(t);
                    }
                }
            }
        }
        if (titulos.isEmpty()) {
            DialogsHelper.showInfo("A nota não possui títulos a receber.");
            return;
        }
        emitir(titulos);
    }

    private void emitir(List<Titulo> titulos) {
        try {
            RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + DUPLICATA, RelatorioService.getDefaultParams(new HashMap()),
                    RelatorioService.VISUALIZAR, titulos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao emitir a duplicata.\n" + ex.getMessage());
        }
    }
}
