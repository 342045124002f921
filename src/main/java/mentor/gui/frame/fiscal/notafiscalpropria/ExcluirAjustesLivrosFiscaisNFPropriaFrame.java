/*
 * Asks for a start date and an end date and deletes every manual adjustment whose fiscal book
 * belongs to the logged company and is dated between them. showDialog reads and parses the two
 * dates and reports the outcome. excluirAjustes queries the adjustments, detaches each one from
 * its observation's list, deletes it through the DAO and returns how many it found.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.OutrasObrigLivroFiscal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import javax.swing.JOptionPane;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import org.apache.log4j.Logger;

/**
 * Deletes the manual adjustments (other obligations with ajusteManual 1) of the logged company's
 * fiscal books dated in a period the user types.
 */
public class ExcluirAjustesLivrosFiscaisNFPropriaFrame {

    private static final Logger logger = Logger.getLogger(ExcluirAjustesLivrosFiscaisNFPropriaFrame.class);

    public static void showDialog() {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        // Strict parsing rejects impossible entries, such as day 31 of month 02, instead of
        // rolling them into the next month; the ParseException reaches the catch below.
        formato.setLenient(false);
        try {
            String inicio = JOptionPane.showInputDialog(MainFrame.getInstance(), "Data inicial (dd/mm/aaaa)");
            // A cancelled input box returns null, which ends the action silently with nothing
            // deleted.
            if (inicio == null) {
                return;
            }
            String fim = JOptionPane.showInputDialog(MainFrame.getInstance(), "Data final (dd/mm/aaaa)");
            if (fim == null) {
                return;
            }
            // Both dates are parsed before excluirAjustes runs, so a malformed end date stops the
            // action before any query.
            int excluidos = excluirAjustes(formato.parse(inicio.trim()), formato.parse(fim.trim()));
            DialogsHelper.showInfo(excluidos + " ajuste(s) excluído(s).");
        } catch (Exception ex) {
            // Parse and database failures end up here alike: logged with their class, then shown
            // with their message.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir os ajustes.\n" + ex.getMessage());
        }
    }

    static int excluirAjustes(Date inicio, Date fim) throws Exception {
        List<OutrasObrigLivroFiscal> ajustes = CoreBdUtil.getInstance().getSession()
                .createQuery("select o from OutrasObrigLivroFiscal o where o.ajusteManual = 1 and o.observacaoLivroFiscal.livroFiscal.empresa = :empresa"
                        + " and o.observacaoLivroFiscal.livroFiscal.dataLivro between :inicio and :fim")
                .setParameter("empresa", StaticObjects.getLogedEmpresa()).setParameter("inicio", inicio).setParameter("fim", fim).list();
        CoreBaseDAO dao = new CoreBaseDAO(OutrasObrigLivroFiscal.class);
        for (OutrasObrigLivroFiscal o : ajustes) {
            // Taking the adjustment out of the loaded observation's list keeps that in-memory
            // collection in step with the row being deleted.
            if (o.getObservacaoLivroFiscal().getOutrasObrigLivroFiscal() != null) {
                o.getObservacaoLivroFiscal().getOutrasObrigLivroFiscal().remove(o);
            }
            dao.delete(o);
        }
        // The returned count is the query's size, one delete call per element.
        return ajustes.size();
    }
}
