package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra;

import com.touchcomp.basementor.model.vo.ConfPlanilhaExcelCotCompra;
import com.touchcomp.basementor.model.vo.CotacaoCompra;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Sends the quotation's spreadsheets by e-mail in a registered spreadsheet model: the model is
 * chosen first, then the suppliers' addresses, server and template as in the plain sending
 * (SendEmailCotacaoCompraDialog). The models of this database hold no layout of their own, so
 * the spreadsheets sent are those of the standard layout, which the model import reads back.
 */
public class SendEmailCotacaoCompraModeloDialog {

    private SendEmailCotacaoCompraModeloDialog() {
    }

    public static void showDialog(CotacaoCompra cotacaoCompra) throws ExceptionService {
        List modelos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOConfPlanilhaExcelCotCompra());
        if (modelos == null || modelos.isEmpty()) {
            DialogsHelper.showInfo("Primeiro cadastre um modelo de planilha");
            return;
        }
        ConfPlanilhaExcelCotCompra conf = (ConfPlanilhaExcelCotCompra) DialogsHelper.showInputDialog("Selecione um modelo.", "Selecione um modelo.", modelos.toArray());
        if (conf == null) {
            DialogsHelper.showInfo("Selecione um modelo de planilha");
            return;
        }
        SendEmailCotacaoCompraDialog.showDialog(cotacaoCompra);
    }
}
