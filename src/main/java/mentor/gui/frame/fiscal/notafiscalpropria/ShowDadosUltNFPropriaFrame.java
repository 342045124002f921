/*
 * Finds the newest own note of the logged company and shows its series and number, issue date and
 * customer in one message, or a notice when the company has none.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import java.text.SimpleDateFormat;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Shows the series, number, issue date and customer of the last own note of the logged company.
 */
public class ShowDadosUltNFPropriaFrame {

    public static void showDialog() {
        // Newest means the highest identificador: the query sorts descending and keeps one row, so
        // uniqueResult yields that note or null.
        NotaFiscalPropria n = (NotaFiscalPropria) CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalPropria n where n.empresa = :empresa order by n.identificador desc")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).setMaxResults(1).uniqueResult();
        if (n == null) {
            DialogsHelper.showInfo("Nenhuma nota fiscal própria emitida.");
            return;
        }
        // A missing issue date or customer shows as an empty value instead of failing.
        DialogsHelper.showInfo("Última nota fiscal: " + n.getSerie() + "/" + n.getNumeroNota()
                + "\nData de emissão: " + (n.getDataEmissaoNota() != null ? new SimpleDateFormat("dd/MM/yyyy").format(n.getDataEmissaoNota()) : "")
                + "\nCliente: " + (n.getUnidadeFatCliente() != null ? n.getUnidadeFatCliente().getDescricao() : ""));
    }
}
