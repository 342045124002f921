/*
 * Shows one payroll sheet, lets the user add or remove the employee's events and set their
 * references and informed values, and recalculates the sheet. The sheet comes in through
 * currentObject, which is set from outside. currentObjectToScreen fills the read-only fields, the
 * event table and the totals from it, while screenToCurrentObject writes back only the table's
 * items. Calculating runs screenToCurrentObject, hands the sheet to CalculoEventoUtilities, keeps
 * the returned sheet as currentObject and shows it again, and a save does all of this before the
 * base save. No sheet can be started here, and a save is refused for a sheet without a period
 * opening or one already finalized.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.Celulas;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.movimentofolha.model.ItemMovimentoFolhaColumnModel;
import mentor.gui.frame.rh.movimentofolha.model.ItemMovimentoFolhaTableModel;
import mentor.gui.frame.rh.movimentofolha.relatorios.RelatoriosMovimentoFolha;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;

import org.apache.log4j.Logger;

/**
 * The payroll sheet (MovimentoFolha) of an employee in a period opening, as AberturaPeriodoFrame
 * opens it: the employee and the period, the sheet's events (ItemMovimentoFolha) with their
 * references and informed values, and the totals. Calculating (and saving, which calculates
 * first) runs the program's payroll calculation for the sheet.
 */
public class MovimentoFolhaFrame extends BasePanel {

    /**
     * Logs the calculation errors that the Calcular button catches.
     */
    private static final Logger logger = Logger.getLogger(MovimentoFolhaFrame.class);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtColaborador = new ContatoTextField();
    private final ContatoDateTextField txtDataInicio = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoTable tblItens = new ContatoTable();
    private final ContatoDoubleTextField txtProventos = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtDescontos = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtInss = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtIrrf = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtFgts = new ContatoDoubleTextField(2);
    private final ContatoDoubleTextField txtLiquido = new ContatoDoubleTextField(2);

    public MovimentoFolhaFrame() {
        // Every text field is display-only, so the event table's editable cells are the only thing
        // the user changes.
        for (javax.swing.JTextField t : Arrays.asList(txtIdentificador, txtColaborador, txtDataInicio, txtDataFinal, txtProventos, txtDescontos, txtInss, txtIrrf, txtFgts, txtLiquido)) {
            t.setEditable(false);
        }
        Celulas.add(this, "Identificador", txtIdentificador, 0, 0, 80);
        Celulas.add(this, "Colaborador", txtColaborador, 1, 0, 300);
        Celulas.add(this, "Início do Período", txtDataInicio, 2, 0);
        Celulas.add(this, "Fim do Período", txtDataFinal, 3, 0);
        // The table starts empty; currentObjectToScreen fills it from the sheet's items, and
        // screenToCurrentObject reads its rows back.
        tblItens.setModel(new ItemMovimentoFolhaTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemMovimentoFolhaColumnModel());
        tblItens.setReadWrite();
        ContatoButton btnAdicionar = new ContatoButton();
        btnAdicionar.setText("Adicionar Eventos");
        btnAdicionar.addActionListener(e -> adicionarEventos());
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover Eventos");
        btnRemover.addActionListener(e -> tblItens.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton btnCalcular = new ContatoButton();
        btnCalcular.setText("Calcular");
        // A failed calculation is logged and shown as a message. currentObject then keeps the
        // sheet it had, because the assignment in calcular is never reached, but its item list
        // already holds the table's rows.
        btnCalcular.addActionListener(e -> {
            try {
                calcular();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao calcular a folha: " + ex.getMessage());
            }
        });
        Celulas.add(this, null, btnAdicionar, 0, 1);
        Celulas.add(this, null, btnRemover, 1, 1);
        Celulas.add(this, null, btnCalcular, 2, 1);
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        Celulas.addArea(this, null, scroll, 0, 2, 6);
        Celulas.add(this, "Proventos", txtProventos, 0, 3, 100);
        Celulas.add(this, "Descontos", txtDescontos, 1, 3, 100);
        Celulas.add(this, "INSS", txtInss, 2, 3, 100);
        Celulas.add(this, "IRRF", txtIrrf, 3, 3, 100);
        Celulas.add(this, "FGTS", txtFgts, 4, 3, 100);
        Celulas.add(this, "Salário Líquido", txtLiquido, 5, 3, 100);
    }

    /**
     * Adds, with no reference, the employee's active events the sheet does not hold yet.
     */
    private void adicionarEventos() {
        // Nothing is added until a sheet is loaded, because the search needs the sheet's employee.
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo == null) {
            return;
        }
        // The finder offers only events of this sheet's employee whose ativo is 1; a null result
        // ends the method with nothing added.
        List eventos = FinderFrame.find(DAOFactory.getInstance().getEventoColaboradorDAO(),
                Arrays.asList(new BaseFilter("colaborador", BaseEnumCriteria.EQUAL, vo.getColaborador()),
                        new BaseFilter("ativo", BaseEnumCriteria.EQUAL, (short) 1)));
        if (eventos == null) {
            return;
        }
        List novos = new ArrayList();
        for (Object o : eventos) {
            EventoColaborador e = (EventoColaborador) o;
            // Events already in the table are skipped, using the rows that were present before
            // this batch.
            if (!contem(e)) {
                ItemMovimentoFolha i = new ItemMovimentoFolha();
                i.setMovimentoFolha(vo);
                i.setEventoColaborador(e);
                // Reference and value start at zero with both inform flags off, so the value cell
                // stays read-only until the user checks the row's Informar Valor column.
                i.setReferencia(0.0);
                i.setValor(0.0);
                i.setInformarReferencia((short) 0);
                i.setInformarValor((short) 0);
                novos.add(i);
            }
        }
        tblItens.addRows(novos, true);
    }

    /**
     * Tells whether any row already holds the given employee event, comparing with equals over
     * every row; every row is assumed to have an employee event.
     */
    private boolean contem(EventoColaborador e) {
        for (Object o : tblItens.getObjects()) {
            if (((ItemMovimentoFolha) o).getEventoColaborador().equals(e)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calculates the sheet as it stands on the screen and shows the result.
     */
    public void calcular() throws ExceptionService {
        // Table edits must reach the sheet first, or the calculation would run on the item list as
        // it was last loaded or calculated.
        screenToCurrentObject();
        // Whatever object the calculation returns becomes currentObject, so the display and a
        // later save use it.
        currentObject = CalculoEventoUtilities.calcularEventosPorMovimentoFolhaFrame((MovimentoFolha) currentObject);
        currentObjectToScreen();
    }

    @Override
    public void currentObjectToScreen() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo == null) {
            return;
        }
        // When the sheet has no period opening, the date fields are left untouched.
        txtIdentificador.setLong(vo.getIdentificador());
        txtColaborador.setText(vo.getColaborador() != null ? vo.getColaborador().toString() : null);
        if (vo.getAberturaPeriodo() != null) {
            txtDataInicio.setDate(vo.getAberturaPeriodo().getDataInicio());
            txtDataFinal.setDate(vo.getAberturaPeriodo().getDataFinal());
        }
        tblItens.addRows(vo.getItensMovimentoFolha(), false);
        double proventos = 0.0;
        double descontos = 0.0;
        // The earnings and deductions totals are summed here from the items, not read from the
        // sheet. An event whose tipoEvento is 0 is an earning, and any other type, including null,
        // is a deduction, matching the Tipo column. For example, items of 1500.00 with type 0,
        // 120.00 with type 1 and a null value with type 0 give earnings of 1500.00 and deductions
        // of 120.00.
        for (ItemMovimentoFolha i : vo.getItensMovimentoFolha()) {
            // The holidays' items, paid with the holidays, are not paid again, as in the net.
            if (i.getItemFeriasFolha() != null) {
                continue;
            }
            Short tipo = i.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento();
            double valor = i.getValor() == null ? 0.0 : i.getValor();
            if (tipo != null && tipo == 0) {
                proventos += valor;
            } else {
                descontos += valor;
            }
        }
        txtProventos.setDouble(proventos);
        txtDescontos.setDouble(descontos);
        // Each tax field adds the sheet's three parts: thirteenth salary, holidays and salary. The
        // net salary is shown as the sheet stores it, not derived from the totals above.
        txtInss.setDouble(vo.getVrInss13Sal() + vo.getVrInssFerias() + vo.getVrInssSalario());
        txtIrrf.setDouble(vo.getVrIrrf13Sal() + vo.getVrIrrfFerias() + vo.getVrIrrfSalario());
        txtFgts.setDouble(vo.getVrFgts13Sal() + vo.getVrFgtsFerias() + vo.getVrFgtsSalario());
        txtLiquido.setDouble(vo.getVrSalarioLiquido());
    }

    /**
     * The sheet belongs to its opening; the screen changes only its events.
     */
    @Override
    public void screenToCurrentObject() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo != null) {
            // A new list holds the table's rows, so the sheet does not keep the table model's own
            // list; every other field of the sheet stays as loaded.
            vo.setItensMovimentoFolha(new ArrayList(tblItens.getObjects()));
        }
    }

    /**
     * Only a sheet made by a period opening is edited here, and not once it is closed.
     */
    @Override
    public boolean isValidBeforeSave() {
        MovimentoFolha vo = (MovimentoFolha) currentObject;
        if (vo == null || vo.getAberturaPeriodo() == null) {
            DialogsHelper.showError("O movimento da folha é criado pela Abertura de Período.");
            return false;
        }
        // finalizado equal to 1 counts as closed; null or any other value lets the save go on.
        if (vo.getFinalizado() != null && vo.getFinalizado() == 1) {
            DialogsHelper.showError("Movimento da folha já finalizado.");
            return false;
        }
        return true;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Calculation comes first so the stored sheet carries the recalculated values; if it
        // throws, the base save is never reached.
        calcular();
        super.confirmAction();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Throwing here blocks every attempt to start a sheet from this screen.
        throw new ExceptionService("O movimento da folha é criado pela Abertura de Período.");
    }

    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatoriosMovimentoFolha());
        relatorio.setVisible(true);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getMovimentoFolhaDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the table because every other field is read-only.
        tblItens.requestFocus();
    }
}
