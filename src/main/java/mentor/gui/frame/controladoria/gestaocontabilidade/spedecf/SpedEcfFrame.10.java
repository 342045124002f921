package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private static Logger logger = Logger.getLogger(SpedEcf.class);
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoButtonGroup groupIndFormaApuracaoEstimativa;
    private ContatoDateTextField txtDataInicial, txtDataInicial1, txtDataInicial2, txtDataInicial3, txtDataInicial4;
    private ContatoDateTextField txtDataFinal1, txtDataFinal2, txtDataFinal3, txtDataFinal4;
    private ContatoDateTextField txtDataFinal;
    private ContatoLongTextField txtAno;
    private ContatoRadioButton rdbReceitaBruta;
    private ContatoRadioButton rdbBalancete;
    private ContatoRadioButton rdbTrimestral;
    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbForaPeriodo;
    private ContatoTable tblPlanoContaLivroCaixa;
    private ContatoTable tblLivroCaixa;

    /**
     * Codes R and E allow only the revenue or balance-sheet options; any other code forces the
     * out-of-period option; no selection disables all three.
     */
    private void habilitaDesabilitaPanelIndicadorFormaApuracaoEstimativa() {
        SecfFormaTributacaoPeriodo formaTribPeriodo = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (formaTribPeriodo == null) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
            groupIndFormaApuracaoEstimativa.clearSelection();
        } else if (formaTribPeriodo.getCodigo().equals("R") || formaTribPeriodo.getCodigo().equals("E")) {
            rdbForaPeriodo.setEnabled(false);
            rdbReceitaBruta.setEnabled(true);
            rdbBalancete.setEnabled(true);
            if (rdbForaPeriodo.isSelected()) {
                // An out-of-period choice left over from another code is dropped, since it is
                // disabled for R and E.
                groupIndFormaApuracaoEstimativa.clearSelection();
            }
        } else {
            rdbForaPeriodo.setEnabled(true);
            rdbForaPeriodo.setSelected(true);
            rdbReceitaBruta.setEnabled(false);
            rdbBalancete.setEnabled(false);
        }
    }

    private void setDatas() {
        // A missing or non-positive year leaves every date as it is.
        if (txtAno.getLong() != null && txtAno.getLong() > 0) {
            if (rdbTrimestral.isSelected()) {
                txtDataInicial1.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal1.setDate(DateUtil.strToDate("31/03/" + txtAno.getLong()));
                txtDataInicial2.setDate(DateUtil.strToDate("01/04/" + txtAno.getLong()));
                txtDataFinal2.setDate(DateUtil.strToDate("30/06/" + txtAno.getLong()));
                txtDataInicial3.setDate(DateUtil.strToDate("01/07/" + txtAno.getLong()));
                txtDataFinal3.setDate(DateUtil.strToDate("30/09/" + txtAno.getLong()));
                txtDataInicial4.setDate(DateUtil.strToDate("01/10/" + txtAno.getLong()));
                txtDataFinal4.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
                // Quarterly mode also sets the full-year bounds, the same as annual mode.
                txtDataInicial.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            } else if (rdbAnual.isSelected()) {
                txtDataInicial.setDate(DateUtil.strToDate("01/01/" + txtAno.getLong()));
                txtDataFinal.setDate(DateUtil.strToDate("31/12/" + txtAno.getLong()));
            }
        }
    }

    private void habilitaDesabilitaReconhecimentoReceita() {
        SecfFormaTributacaoPeriodo s = (SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem();
        if (s != null) {
            // Only codes P and 0 keep revenue recognition editable; other codes disable it and
            // clear the choice, and no selection leaves it editable.
            if (!s.getCodigo().equals("P") && !s.getCodigo().equals("0")) {
                cmbReconhecimentoReceita.setEnabled(false);
                cmbReconhecimentoReceita.setSelectedItem(-1);
            } else {
                cmbReconhecimentoReceita.setEnabled(true);
            }
        } else {
            cmbReconhecimentoReceita.setEnabled(true);
        }
    }

    private void addPlanoConta() {
        List<PlanoConta> lista = FinderFrame.find(DAOFactory.getInstance().getDAOPlanoConta());
        Boolean sintetica = false;
        for (PlanoConta pc : lista) {
            // marca 1: conta analitica
            if (pc.getMarca().equals(1)) {

                PlanoContaLivroCaixa pcl = new PlanoContaLivroCaixa();
                pcl.setPlanoConta(pc);
                tblPlanoContaLivroCaixa.addRow(pcl);
                // Adding any analytic account empties the cash book, which must then be
                // recalculated for the new account list.
                tblLivroCaixa.clearTable();
            } else {
                sintetica = true;
            }
        }
        // One message after the loop, however many synthetic accounts were skipped.
        if (sintetica) {
            DialogsHelper.showError("Algumas contas não foram adicionadas pois são sintéticas!");
        }
    }

    private void removerPlanoConta() {
        tblPlanoContaLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addLivroCaixa() {
        Integer registros = tblLivroCaixa.getObjects().size();
        SecfLivroCaixa s = new SecfLivroCaixa();
        // The index is the row count plus one, so with three rows the new one gets 4; deleting
        // rows does not renumber the rest.
        s.setIndice(registros + 1);
        s.setManual((short) 1);
        tblLivroCaixa.addRow(s);
    }

    private void removerLivroCaixa() {
        tblLivroCaixa.deleteSelectedRowsFromStandardTableModel(true);
        // Deleting a row changes the saldo of every row after it, so the balances are recomputed
        // straight away.
        calcularValores();
    }

    private void calcularValores() {
        Double valor = 0.0;
        for (Object o : tblLivroCaixa.getObjects()) {
            SecfLivroCaixa s = (SecfLivroCaixa) o;
            // Saldo is a running balance in table order: rows with entrada 100/saída 30 and then
            // 50/0 get saldos 70 and 120, so any change to the rows or their order means
            // recalculating from the top.
            valor = valor + s.getValorEntrada() - s.getValorSaida();
            s.setSaldoFinal(valor);
        }
        tblLivroCaixa.repaint();
    }

    private void calcularLivroCaixa() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // The screen is copied into the current object first so the service calculates
                    // with what the user has typed.
                    SpedEcfFrame.this.screenToCurrentObject();
                    SpedEcf vo = (SpedEcf) SpedEcfFrame.this.currentObject;
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("spedEcf", vo);
                    List<SecfLivroCaixa> livros = (List<SecfLivroCaixa>) CoreServiceFactory.getServiceSpedEcf().execute(r, "calcularLivroCaixaQ100");
                    tblLivroCaixa.addRows(livros, false);
                    // Service rows come without saldos until the running balance is applied here.
                    calcularValores();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.setMessage("Calculando Livros de Caixa...");
        ThreadExecuteWithWait.execute(e);
    }
}
