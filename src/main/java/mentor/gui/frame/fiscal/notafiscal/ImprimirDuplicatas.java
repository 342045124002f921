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
import mentorcore.util.CoreReportUtil;
import org.apache.log4j.Logger;

/**
 * Prints duplicates (the titles receivable of invoices) through the plain listing design.
 */
public class ImprimirDuplicatas {

    private static final Logger logger = Logger.getLogger(ImprimirDuplicatas.class);

    /**
     * The titles of the payments of each own note given.
     */
    public void emitirDuplicatas(List notas) {
        List<Titulo> titulos = new ArrayList<>();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if (n.getInfPagamentoNfPropria() != null) {
                for (InfPagamentoNfPropria inf : n.getInfPagamentoNfPropria()) {
                    if (inf.getTitulos() != null) {
                        titulos.addAll(inf.getTitulos());
                    }
                }
            }
        }
        imprimir(titulos);
    }

    public void emitirDuplicata(Titulo titulo) {
        imprimir(Arrays.asList(titulo));
    }

    private void imprimir(List<Titulo> titulos) {
        if (titulos.isEmpty()) {
            DialogsHelper.showInfo("Não há títulos para emitir duplicatas.");
            return;
        }
        try {
            HashMap params = new HashMap();
            params.put("TITULO", "Duplicatas");
            RelatorioService.exportDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_PADRAO.jasper", RelatorioService.getDefaultParams(params),
                    RelatorioService.VISUALIZAR, titulos);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao emitir as duplicatas.\n" + ex.getMessage());
        }
    }
}
